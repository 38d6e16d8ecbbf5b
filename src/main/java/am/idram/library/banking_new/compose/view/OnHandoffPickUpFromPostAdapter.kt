/*
 * Implements a no-argument function type whose invoke calls onHandoffPickUpFromPost with the
 * NavHostController captured at construction.
 */
package am.idram.library.banking_new.compose.view

import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnHandoffPickUpFromPostAdapter(
    controller: NavHostController
) : () -> Unit {
    private val controller: NavHostController

    init {
        this.controller = controller
    }

    override fun invoke() {
        onHandoffPickUpFromPost(controller)
    }
}
