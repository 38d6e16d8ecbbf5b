/*
 * Collects the recipient's name, surname and notes for a cash-out at a branch and then opens
 * IdramBranch. The "service" extra from WithdrawFragment is passed on unchanged, and all three
 * fields must pass Helper.isEmpty before anything is sent.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class WithdrawIdramBranchActivity extends BaseActivity {

    private EditText txtName;
    private EditText txtSurname;
    private EditText txtNotes;

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_withdraw_idram_branch);

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            WithdrawIdramBranchActivity.this.onBackPressed();
        });

        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtToolbarTitle.setText(R.string.branch_for_cashout_key);

        txtName = findViewById(R.id.txt_name);
        txtSurname = findViewById(R.id.txt_surname);
        txtNotes = findViewById(R.id.txt_notes);

        txtName.requestFocus();

        findViewById(R.id.btn_next).setOnClickListener(view -> {
            String name = txtName.getText().toString().trim();
            String surname = txtSurname.getText().toString().trim();
            String notes = txtNotes.getText().toString().trim();

            if (Helper.isEmpty(name, surname, notes)) {
                showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
            } else {
                Intent intent = new Intent(WithdrawIdramBranchActivity.this, IdramBranch.class);
                // The cast selects the Parcelable overload of putExtra, since getParcelableExtra's
                // generic return type alone does not choose one.
                intent.putExtra("service", (Parcelable) getIntent().getParcelableExtra("service"));
                // Name and surname are joined by one space, e.g. "Jane" and "Doe" give "Jane Doe".
                intent.putExtra("name_surname_extra", new StringBuilder().append(name).append(" ").append(surname).toString());
                intent.putExtra("notes_extra", notes);
                startActivity(intent);
            }
        });
        return true;
    }
}
