// Stand-in for the promo apps library's app entry: the store link of a promoted app.
package promo.apps;

public class AppInfo {
    private final String link;

    public AppInfo(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
