package weaver.hrm;

/**
 * Stand-in for the host platform's signed-in user: an id and a language.
 */
public class User {

    private int uid;
    private int language;

    public int getUID() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }
}
