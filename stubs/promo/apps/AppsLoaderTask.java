// Stand-in for the promo apps library's loader: runs in the background and, with no promo server
// here, reports an empty app list.
package promo.apps;

import android.content.Context;
import android.os.AsyncTask;

public class AppsLoaderTask extends AsyncTask<Void, Void, AppInfo[]> {
    private final AppsListener listener;

    public AppsLoaderTask(Context context, String appKey, AppsListener listener) {
        this.listener = listener;
    }

    @Override
    protected AppInfo[] doInBackground(Void... voids) {
        return new AppInfo[0];
    }

    @Override
    protected void onPostExecute(AppInfo[] apps) {
        listener.onAppsLoaded(apps);
    }
}
