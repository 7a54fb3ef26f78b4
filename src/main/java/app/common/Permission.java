/*
 * One permission entry. The active flag is the only field that can be changed, and it starts
 * false.
 */
package app.common;

public class Permission {

    private String id;
    private String name;
    private boolean isactive;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIsactive() {
        return isactive;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }
}
