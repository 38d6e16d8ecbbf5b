/*
 * Plain holder for a branch with its id, name and sub-branch id, filled through setters.
 */
package am.imwallet.android.data;

public class GasBranch {
    private int id;
    private String name;
    private int subBranchId;

    public GasBranch() {
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getSubBranchId() {
        return this.subBranchId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubBranchId(int subBranchId) {
        this.subBranchId = subBranchId;
    }

    /**
     * Returns the name, so views that draw items through toString, such as an ArrayAdapter list,
     * show the branch name; an unset name yields null.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
