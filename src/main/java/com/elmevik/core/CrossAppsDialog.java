/*
 * Shows a dialog with a grid of other apps to promote, built from a JSON list cached on disk. The
 * static download copies the remote list into the cache file on a background thread. When the
 * dialog's view is created, LoadAppsTask parses the cached copy, or the bundled raw resource if
 * none is cached yet. It drops this app and any installed ones, sorts by priority, caps the count
 * and hands the list to the main thread. The adapter shares that same list object, so the callback
 * refills it in place, refreshes the grid and starts a new download for the next showing. A tap
 * reports the entry's bundle id in a background POST, then opens a Facebook page, a store listing
 * or a plain link depending on the entry's type.
 */
package com.elmevik.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialog fragment with no title bar and a transparent window, so the inflated layout supplies the
 * whole visible frame.
 */
public class CrossAppsDialog extends AppCompatDialogFragment
{
    /**
     * Values of an entry's bundle_type field; any other value is handled as a plain web link.
     */
    public static final int TYPE_PLAY_STORE = 0;
    public static final int TYPE_FACEBOOK = 1;
    /**
     * Name of the list file inside the app's cache directory; downloadAppsList writes it and
     * LoadAppsTask reads it first.
     */
    private static final String CACHE_FILE_NAME = "cross_apps.txt.replace";
    public static final String DEFAULT_URL = "";
    /**
     * Cap on shown entries, applied after sorting so the highest priorities are the ones kept.
     */
    private static final int MAX_APPS = 9;

    /**
     * Created in onViewCreated and handed to the adapter by reference, so whatever this list holds
     * is what the grid displays.
     */
    private List<AppItem> appList = null;
    private AppsAdapter adapter = null;

    /**
     * Returns at once and does the network read on its own thread; failures are only logged. If
     * opening the connection throws, the existing cache file is left as it was, since the file is
     * opened for writing only after the input stream is obtained.
     */
    static void downloadAppsList(Context context)
    {
        new Thread(() -> {
            try
            {
                URL url = new URL(DEFAULT_URL);

                // read txt file
                URLConnection ucon = url.openConnection();
                InputStream is = ucon.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                File cacheFile = new File(context.getCacheDir(), CACHE_FILE_NAME);

                // Opening the stream truncates any earlier copy, so from here on the cache holds
                // only the new download.
                FileOutputStream fos = new FileOutputStream(cacheFile);

                String line = null;
                // readLine strips line endings, so a separator is written back after each line;
                // the reader later joins lines with nothing between them.
                while ((line = reader.readLine()) != null)
                {
                    fos.write(line.getBytes());

                    // System.lineSeparator exists only from API 19, so older devices get a plain
                    // newline.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        fos.write(System.lineSeparator().getBytes());
                    }
                    else
                    {
                        fos.write("\n".getBytes());
                    }
                }

                fos.flush();
                fos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while dropping the title bar.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void setCancelable(boolean isVisibleToUser)
    {
        super.setCancelable(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lib_crs_apps_dialog, container, false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // make the window background transparent
        if (dialog.getWindow() != null)
        {
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        GridView gv = view.findViewById(R.id.grid_view);
        // A fresh empty list and adapter are made on each view creation and stay empty until
        // LoadAppsTask delivers.
        appList = new ArrayList<>();
        adapter = new AppsAdapter(getActivity(), appList);
        gv.setOnItemClickListener((parent, view1, position, id) ->
        {
            // The position indexes appList directly, which holds because the adapter shows this
            // same list in the same order.
            AppItem item = appList.get(position);

            // Reporting runs in the background, so opening the target below does not wait for it.
            reportClick(item);

            switch (item.bundleType)
            {
                case TYPE_FACEBOOK:
                    // For Facebook entries, bundle_id holds the page id and direct_link the
                    // browser fallback.
                    IntentHelper.openFacebookPage(requireContext(), item.bundleId, item.directLink);
                    break;
                case TYPE_PLAY_STORE:
                    IntentHelper.openStoreListing(requireContext(), item.bundleId);
                    break;
                default:
                    // Any bundle_type other than 0 or 1 opens direct_link in a browser.
                    IntentHelper.openUrl(requireContext(), item.directLink);
                    break;
            }
        });
        gv.setAdapter(adapter);

        // The listener runs from onPostExecute on the main thread, so touching the adapter here is
        // allowed.
        new LoadAppsTask(apps -> {
            // Clearing and refilling keeps the adapter's list reference valid; assigning a new
            // list to appList would leave the grid on the old one.
            appList.clear();
            appList.addAll(apps);
            // The download starts only after the list is shown, so this dialog displays the
            // previously cached or bundled list and the new copy is read the next time the dialog
            // opens.
            adapter.notifyDataSetChanged();

            // refresh info
            downloadAppsList(getContext());
        }, requireActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "loc666666666screen");
    }

    private void reportClick(AppItem appItem)
    {
        // Each click starts its own task on the shared pool, so repeated taps send one report
        // each.
        new ReportClickTask()
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appItem);
    }

    /**
     * Sends only the first argument, and the response body is never read.
     */
    private static class ReportClickTask extends AsyncTask<AppItem, Void, Void>
    {
        static final String REPORT_URL = "";

        @Override
        protected Void doInBackground(AppItem... params)
        {
            // With no argument, nothing is sent.
            if (params.length > 0)
            {
                AppItem item = params[0];

                try
                {
                    URL object = new URL(REPORT_URL);

                    HttpURLConnection con = (HttpURLConnection)object.openConnection();

                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    con.setRequestProperty("Accept", "application/json");
                    con.setDoOutput(true);
                    con.setDoInput(true);

                    JSONObject jsonParam = new JSONObject();
                    // The body is a one-field JSON object, for example
                    // {"bundle_id":"com.example.app"}.
                    jsonParam.put("bundle_id", item.bundleId);
                    DataOutputStream os = new DataOutputStream(con.getOutputStream());
                    os.writeBytes(jsonParam.toString());

                    os.flush();
                    os.close();

                    // getResponseCode completes the exchange by waiting for the server's reply;
                    // the code itself is discarded.
                    con.getResponseCode();

                    con.disconnect();
                }
                catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }

            return null;
        }
    }

    /**
     * Fills apps off the main thread, then passes that same list to the callback on the main
     * thread; the String result is always null and unused.
     */
    private static class LoadAppsTask extends AsyncTask<String, Void, String>
    {
        List<AppItem> apps = new ArrayList<AppItem>();
        OnAppsLoadedListener callback;
        /**
         * The activity passed in, used during the background run for the cache directory,
         * resources and package queries.
         */
        @SuppressLint("StaticFieldLeak")
        Context context;
        String packageName;

        LoadAppsTask(OnAppsLoadedListener callback, Context context)
        {
            this.callback = callback;
            this.context = context;
            // Read once here on the creating thread and compared against each entry so this app is
            // left out.
            this.packageName = context.getPackageName();
        }

        /**
         * getIdentifier returns 0 for an unknown name, and getString(0) then throws; the caller
         * catches that and keeps the JSON title.
         */
        private static String getStringResource(Context context, String resName)
        {
            String package_name = context.getPackageName();
            Resources resources = context.getResources();

            int string_id = resources.getIdentifier(resName, "string", package_name);
            return context.getString(string_id);
        }

        /**
         * The string arguments are not read; the list always comes from the cache file or the raw
         * resource.
         */
        @Override
        protected String doInBackground(String... coupons)
        {
            try
            {
                File f = new File(context.getCacheDir(), CACHE_FILE_NAME);

                BufferedReader in;

                // The downloaded copy takes precedence, and the bundled resource is used only
                // while no cache file exists.
                if (f.exists())
                {
                    in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
                }
                else
                {
                    // fall back to the bundled copy
                    InputStream stream = context.getResources().
                        openRawResource(R.raw.cross_apps_txt_replace);
                    in = new BufferedReader(new InputStreamReader(stream));
                }

                // read file
                StringBuilder builder = new StringBuilder();
                String line = null;

                // Lines are concatenated without separators, so the whole file must form one JSON
                // array text.
                while ((line = in.readLine()) != null)
                {
                    builder.append(line);
                }

                JSONArray jsonArr = new JSONArray(builder.toString());

                // Each entry must carry all seven keys with matching types; a missing key or wrong
                // type throws straight to the outer catch.
                for (int i = 0; i < jsonArr.length(); ++i)
                {
                    JSONObject obj = jsonArr.getJSONObject(i);

                    AppItem item = new AppItem();
                    item.priority = obj.getInt("priority");
                    item.title = obj.getString("title");
                    item.bundleId = obj.getString("bundle_id");
                    item.iconUrl = obj.getString("icon_url");
                    item.directLink = obj.getString("direct_link");
                    item.bundleType = obj.getInt("bundle_type");
                    String resId = obj.getString("res_id"); // used to retrieve a string resource

                    // Store entries replace the JSON title with the string resource named by
                    // res_id; other types keep the JSON title.
                    if (item.bundleType == TYPE_PLAY_STORE)
                    {
                        try
                        {
                            item.title = getStringResource(context, resId);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // skip this app itself and apps already installed
                    if (!item.bundleId.equalsIgnoreCase(packageName))
                    {
                        // An entry is kept only when it is neither this app (case-insensitive
                        // match) nor installed on the device.
                        if (!IntentHelper.isPackageInstalled(item.bundleId, context))
                        {
                            apps.add(item);
                        }
                    }
                }

                // Sorting and capping run only if every entry parsed; after an exception, the
                // entries gathered so far are still delivered, unsorted and uncapped.
                sortByPriority(apps);
                limitApps();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Keeps the first MAX_APPS entries in their current order, so 12 sorted entries become the
         * first 9; 9 or fewer, including none, pass through unchanged.
         */
        private void limitApps()
        {
            List<AppItem> original = new ArrayList<>(apps);
            apps.clear();

            for (int i = 0; i < original.size(); ++i)
            {
                apps.add(original.get(i));

                if (apps.size() >= MAX_APPS)
                {
                    break;
                }
            }
        }

        /**
         * Sorts with the highest priority first: rhs minus lhs is positive when rhs is larger, so
         * priorities 1, 5, 3 end up as 5, 3, 1. Collections.sort is stable, so entries with equal
         * priorities keep their file order.
         */
        private void sortByPriority(List<AppItem> items)
        {
            Collections.sort(items, (AppItem lhs, AppItem rhs) -> {
                return rhs.priority - lhs.priority;
            });
        }

        public interface OnAppsLoadedListener
        {
            void onAppsLoaded(List<AppItem> loadedApps);
        }

        @Override
        public void onPostExecute(String result)
        {
            // The same apps instance is passed on, so the receiver copies from it rather than
            // keeping it.
            if (callback != null)
            {
                callback.onAppsLoaded(apps);
            }
        }
    }

    private static class AppsAdapter extends BaseAdapter
    {
        private List<AppItem> apps;
        private Context context;
        private final RequestOptions imageOptions;

        /**
         * Keeps the caller's list by reference rather than copying it, which is how refilling
         * appList reaches the grid.
         */
        AppsAdapter(Context context, List<AppItem> apps)
        {
            this.context = context;
            this.apps = apps;

            // One default icon serves both as the placeholder while loading and as the image when
            // loading fails.
            imageOptions = new RequestOptions().placeholder(R.drawable.lib_crs_default_app)
                .error(R.drawable.lib_crs_default_app).centerInside();
        }

        @Override
        public int getCount()
        {
            return apps.size();
        }

        @Override
        public Object getItem(int position)
        {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every item reports id 0; the click handler works from the position instead.
            return 0;
        }

        class ViewHolder
        {
            ImageView icon;
            TextView name;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            // Recycled rows reuse the holder stored in their tag, skipping inflation and view
            // lookups.
            if (convertView == null)
            {
                // Inflated with a null parent, so the row root's layout_ attributes are ignored
                // and the grid supplies default params.
                convertView = LayoutInflater.from(context).inflate(R.layout.lib_crs_app_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView)convertView.findViewById(R.id.image);
                holder.name = (TextView)convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }

            AppItem item = apps.get(position);
            holder.name.setText(item.title);
            // Loading into a recycled ImageView replaces any earlier Glide request for that view,
            // so a stale icon is not shown.
            Glide.with(context).load(item.iconUrl)
                .apply(imageOptions)
                .into(holder.icon);

            return convertView;
        }
    }

    /**
     * One parsed list entry; parsing overwrites every field, so the defaults never reach the grid.
     */
    private static class AppItem
    {
        int priority = 0;
        String title;
        String bundleId;
        String iconUrl;
        String directLink;
        int bundleType = TYPE_PLAY_STORE;
    }
}
