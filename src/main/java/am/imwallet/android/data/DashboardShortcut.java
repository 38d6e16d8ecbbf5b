/*
 * Plain holder for one dashboard shortcut: an icon resource id, a display name and the
 * ShortcutType that tells what the shortcut opens.
 */
package am.imwallet.android.data;

public class DashboardShortcut {

    /**
     * Android drawable resource id resolved by whoever draws the shortcut; nothing here checks
     * that it is valid.
     */
    private int iconResId;
    private String name;
    private ShortcutType shortcutType;

    public DashboardShortcut(int iconResId, String name, ShortcutType shortcutType) {
        this.iconResId = iconResId;
        this.name = name;
        this.shortcutType = shortcutType;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public String getName() {
        return this.name;
    }

    public ShortcutType getShortcutType() {
        return this.shortcutType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortcutType(ShortcutType shortcutType) {
        this.shortcutType = shortcutType;
    }
}
