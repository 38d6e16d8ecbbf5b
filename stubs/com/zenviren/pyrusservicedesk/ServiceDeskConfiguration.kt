// Stand-in for the service-desk SDK's ServiceDeskConfiguration (com.zenviren.pyrusservicedesk, an outside SDK whose
// class the tree lacks), written from its callers (MoreFragment, ContactInfoActivity): the look of the support chat.
// Colours passed as resource ids stay ids; setThemeColor takes a colour value, as the callers pass it.
package com.zenviren.pyrusservicedesk

class ServiceDeskConfiguration private constructor(
    val sendButtonColor: Int?,
    val toolbarColor: Int?,
    val toolbarButtonColor: Int?,
    val themeColor: Int?,
    val chatTitle: String?,
    val forceDarkAllowed: Boolean,
    val userName: String?,
    val statusBarColor: Int?,
    val avatarForSupport: Int?,
    val welcomeMessage: String?,
) {

    class Builder {
        private var sendButtonColor: Int? = null
        private var toolbarColor: Int? = null
        private var toolbarButtonColor: Int? = null
        private var themeColor: Int? = null
        private var chatTitle: String? = null
        private var forceDarkAllowed = false
        private var userName: String? = null
        private var statusBarColor: Int? = null
        private var avatarForSupport: Int? = null
        private var welcomeMessage: String? = null

        fun setSendButtonColor(colorResId: Int) = apply { sendButtonColor = colorResId }
        fun setToolbarColor(colorResId: Int) = apply { toolbarColor = colorResId }
        fun setToolbarButtonColor(colorResId: Int) = apply { toolbarButtonColor = colorResId }
        fun setThemeColor(color: Int) = apply { themeColor = color }
        fun setChatTitle(title: String) = apply { chatTitle = title }
        fun setForceDarkAllowed(allowed: Boolean) = apply { forceDarkAllowed = allowed }
        fun setUserName(name: String?) = apply { userName = name }
        fun setStatusBarColor(colorResId: Int) = apply { statusBarColor = colorResId }
        fun setAvatarForSupport(drawableResId: Int) = apply { avatarForSupport = drawableResId }
        fun setWelcomeMessage(message: String) = apply { welcomeMessage = message }

        fun build() = ServiceDeskConfiguration(
            sendButtonColor, toolbarColor, toolbarButtonColor, themeColor, chatTitle, forceDarkAllowed,
            userName, statusBarColor, avatarForSupport, welcomeMessage,
        )
    }
}
