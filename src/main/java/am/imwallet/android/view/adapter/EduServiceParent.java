/*
 * A mutable holder that groups a list of EducationService items under an integer id and a display
 * name. The constructor and setChildList store the given list reference as it is, so a later
 * change to that list by a caller is seen through getChildList.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.data.EducationService;

import java.util.List;

public class EduServiceParent {

    private List<EducationService> childList;

    private int id;

    private String parentName;

    public EduServiceParent(int id, List<EducationService> childList, String parentName) {
        this.id = id;
        this.childList = childList;
        this.parentName = parentName;
    }

    public List<EducationService> getChildList() {
        return childList;
    }

    public int getId() {
        return id;
    }

    public String getParentName() {
        return parentName;
    }

    public void setChildList(List<EducationService> childList) {
        this.childList = childList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
