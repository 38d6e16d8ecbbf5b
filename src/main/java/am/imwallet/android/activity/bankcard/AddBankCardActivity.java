/*
 * Reuses WebViewActivity unchanged; onCreate only defers to the parent and adds no behaviour.
 */
package am.imwallet.android.activity.bankcard;

import am.imwallet.android.activity.WebViewActivity;

import android.os.Bundle;

public class AddBankCardActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
