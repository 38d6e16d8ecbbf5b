/*
 * Adapts a PaymentSearchFragment into a six-argument callback for favourite item clicks. It
 * forwards a Memo, optional default and user field maps, an extra field list, a save flag and a
 * selected account to onFavoriteItemClick. The arity 6, name and signature string given to the
 * base describe that target method.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class FavoriteItemClickReference(receiver: Any) : FunctionReferenceImpl(6, receiver, PaymentSearchFragment::class.java, "onFavoriteItemClick", "onFavoriteItemClick(Lam/idram/library/bookmark_manager/Memo;Ljava/util/Map;Ljava/util/List;Ljava/util/Map;ZLjava/lang/String;)V", 0), Function6<Memo, Map<String, Any>?, List<ServiceFieldDataModel>?, Map<String, PaymentFieldModel>?, Boolean, String?, Any?> {
	/**
	 * Arguments keep their order and nullability, and nothing is checked or defaulted here, so
	 * null maps, lists or account reach the fragment as they came.
	 */
	override fun invoke(memo: Memo, defaultFields: Map<String, Any>?, extraFields: List<ServiceFieldDataModel>?, userFields: Map<String, PaymentFieldModel>?, savePermission: Boolean, selectedAccount: String?): Unit = (receiver as PaymentSearchFragment).onFavoriteItemClick(memo, defaultFields, extraFields, userFields, savePermission, selectedAccount)
}
