// Stand-in for the promo apps library's listener.
package promo.apps;

public interface AppsListener {
    void onError(String message);

    void onAppsLoaded(AppInfo[] apps);
}
