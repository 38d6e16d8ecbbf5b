/*
 * Carries ten values captured at construction and, when called as a four-argument Kotlin function,
 * forwards them with its call arguments to ComposeItemsKt.bankingSectionItem. The call arguments
 * arrive as plain Objects and are cast to LazyItemScope, Integer, Composer and Integer. A caller
 * passing other types therefore gets a ClassCastException.
 */
package am.idram.library.banking_new.compose;

import am.idram.library.banking_new.data.BankingExpandStateEnum;
import am.idram.library.banking_new.data.BankingMainModel;
import am.idram.library.banking_new.viewmodel.BankingViewModel;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class BankingItemsContent implements Function4 {
    /**
     * The fields are final and set only in the constructor, so every invocation uses the same
     * model, flags, expand state and callbacks; changing any of them needs a new instance.
     */
    public final Context context;
    public final BankingMainModel mainModel;
    public final BankingViewModel viewModel;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final BankingExpandStateEnum expandState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onExpandToggle;
    public final Function0 onRetry;

    public BankingItemsContent(Context context, BankingMainModel mainModel,
                              BankingViewModel viewModel, boolean isLoading, boolean isRefreshing,
                              BankingExpandStateEnum expandState, Function1 onItemClick, 
                              Function1 onItemLongClick, Function1 onExpandToggle, Function0 onRetry) {
        this.context = context;
        this.mainModel = mainModel;
        this.viewModel = viewModel;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.expandState = expandState;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onExpandToggle = onExpandToggle;
        this.onRetry = onRetry;
    }

    /**
     * Returns Unit.INSTANCE because the Kotlin function type expects a result even though the call
     * is made only for its effect; the trailing 0 is passed unchanged on every call.
     */
    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        ComposeItemsKt.bankingSectionItem(
                this.context, this.mainModel, this.viewModel, this.isLoading, 
                this.isRefreshing, this.expandState, this.onItemClick, this.onItemLongClick,
                this.onExpandToggle, this.onRetry, (LazyItemScope) itemScope,
                (Integer) index, (Composer) composer, (Integer) changed, 0);
        return Unit.INSTANCE;
    }
}
