/*
 * Manages the saved-works list: it loads the shared ShareUtils.items list, shows it in a vertical
 * RecyclerView, and lets the user select items to share, delete or select all. Selection is stored
 * on each item's locked flag, while selectedCount and the title mirror that state, and the share,
 * delete and select-all buttons appear only while items are selected. refreshList rebuilds the
 * list and adapter and resets the count; it runs on view creation, after a delete and whenever
 * REFRESH_MESSAGE reaches the static handler. Tapping an item opens PreviewFragment with request
 * code 69, and onActivityResult handles its result by clearing all selections.
 */
package elmevik.com.photoblender.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.adapter.StudioAdapter;
import elmevik.com.photoblender.model.ResourceInfo;
import elmevik.com.photoblender.util.FileUtils;
import elmevik.com.photoblender.util.ShareUtils;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StudioFragment extends DialogBaseFragment
        implements StudioAdapter.ActionListener, View.OnClickListener {

    public static final int REFRESH_MESSAGE = 123;

    /**
     * Static so other screens can post REFRESH_MESSAGE; it points at the newest instance and is
     * cleared in onDestroy.
     */
    public static Handler handler;
    private RecyclerView studioRecycler = null;
    private StudioAdapter adapter = null;
    /**
     * Toggled by the select-all button; any single deselect sets it back to false, so the next
     * select-all press selects everything again.
     */
    private boolean allSelected;
    /**
     * Number of items currently marked locked, as tracked by the callbacks; refreshList and delete
     * reset it to 0.
     */
    private int selectedCount = 0;
    /**
     * Read from initialArgs in onCreateView; when true, leaving pops the back stack instead of
     * finishing the activity.
     */
    private boolean fromMainScreen = false;
    private TextView titleText;
    /**
     * Held in a field and not in the fragment arguments, so it is set only for instances made
     * through newInstance.
     */
    private Bundle initialArgs = null;
    private LinearLayoutCompat createButton;
    private FrameLayout adContainer;
    private LinearLayoutCompat shareButton;
    private LinearLayoutCompat deleteButton;
    private LinearLayoutCompat selectAllButton;


    public static StudioFragment newInstance(Bundle bundle) {
        StudioFragment frg = new StudioFragment();
        frg.initialArgs = bundle;
        return frg;
    }


    @Override
    public void onAdjustCleared() {

        // Scans every item; any one locked item is enough to keep the studio open.
        boolean hasLocked = false;
        for (int i = 0; i < ShareUtils.items.size(); i++) {
            ResourceInfo resInf = ShareUtils.items.get(i);
            if (resInf.isLocked()) {
                hasLocked = true;
            }
        }

        // With items still selected, a fresh studio screen replaces this one
        if (hasLocked) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, StudioFragment.newInstance(initialArgs))
                    .addToBackStack("StudioFragment")
                    .commit();
            return;
        }

        // With nothing selected the screen closes: back to the previous fragment when opened from
        // the main screen, otherwise by finishing the whole activity.
        if (fromMainScreen) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }

    }

    @Override
    public void onItemLongPressed(ResourceInfo info) {
        // An item reported as unlocked adds one to the count and a locked one removes one;
        // reaching zero hides the action buttons and restores the plain title. Two selected items
        // deselected one at a time give a title for 1 and then the plain studio title.
        if (!info.isLocked()) {
            selectedCount++;
            showActionButtons();
            titleText.setText(getString(R.string.title_items, selectedCount));
        } else {
            selectedCount--;
            allSelected = false;
            if (selectedCount == 0) {
                hideActionButtons();
                titleText.setText(getString(R.string.my_studio));
            } else {
                showActionButtons();
                titleText.setText(getString(R.string.title_items, selectedCount));
            }
        }
    }

    @Override
    public void onItemFlipped(ResourceInfo info) {
        // Same counting as onItemLongPressed, so a flip and a long press change the selection
        // alike.
        if (!info.isLocked()) {
            selectedCount++;
            showActionButtons();
            titleText.setText(getString(R.string.title_items, selectedCount));
        } else {
            selectedCount--;
            allSelected = false;
            if (selectedCount == 0) {
                hideActionButtons();
                titleText.setText(getString(R.string.my_studio));
            } else {
                showActionButtons();
                titleText.setText(getString(R.string.title_items, selectedCount));
            }
        }
    }

    private void showActionButtons() {

        shareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.VISIBLE);

    }

    private void hideActionButtons() {

        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The exit button goes through onAdjustCleared, which decides whether to reopen the
            // studio, pop back or finish.
            case R.id.btn_studio_exit: {
                onAdjustCleared();
                break;
            }
            case R.id.btn_studio_share: {
                shareSelected();
                break;
            }
            case R.id.btn_create_new: {
                Intent intent = new Intent(getActivity(), FunctionActivity.class);
                intent.putExtra("0x00", 3);
                startActivity(intent);
                break;
            }
            case R.id.btn_studio_select_all: {
                // Each press flips between selecting and clearing all. With five items the first
                // press locks all five and sets the count and title to 5; the next press unlocks
                // them, zeroes the count and hides the buttons. With an empty list the loop does
                // not run and only the flag flips.
                allSelected = !allSelected;
                for (int i = 0; i < ShareUtils.items.size(); i++) {
                    if (allSelected) {
                        ShareUtils.items.get(i).setLocked(true);
                        selectedCount = ShareUtils.items.size();
                        titleText.setText(
                                getString(R.string.title_items, ShareUtils.items.size()));
                    } else {
                        selectedCount = 0;
                        ShareUtils.items.get(i).setLocked(false);
                        titleText.setText(getString(R.string.my_studio));
                        hideActionButtons();
                    }
                }
                // The items were changed in place, so the adapter is told to redraw every row.
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_studio_delete: {
                showAlertDialog(getString(R.string.Confirm), getString(R.string.delete_image),
                        (dialogInterface, i) -> {
                            // Runs only after the user confirms; the count is zeroed first because
                            // every locked item is about to be removed.
                            selectedCount = 0;
                            deleteSelectedItems();
                            titleText.setText(getString(R.string.my_studio));
                            hideActionButtons();
                            refreshList();
                            Toast.makeText(getActivity(),
                                    getString(R.string.delete_photo_success),
                                    Toast.LENGTH_SHORT).show();
                            // The create button shows again once no saved item remains.
                            if (ShareUtils.items.isEmpty()) {
                                createButton.setVisibility(View.VISIBLE);
                            }
                        }, getString(R.string.yes),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        }, getString(R.string.no));
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared handler so a REFRESH_MESSAGE posted after destruction no longer
        // reaches this fragment's refreshList.
        if (handler != null) {
            handler = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_studio, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHasOptionsMenu(true);
        if (initialArgs != null)
            fromMainScreen = initialArgs.getBoolean("KEY_CHECK_STUDIO");
        bindViews(view);
        loadAd();

        // The callback returns false, so after the refresh the Handler still passes the message on
        // to its own handleMessage.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == REFRESH_MESSAGE) {
                    refreshList();
                }
                return false;
            }
        });
        return view;
    }

    private void loadAd() {

        // The banner is loaded only when the ad-free setting is off.
        if (!SharedPrefs.isAdFreeActive(getContext())) {
            AdBannerBuilder.create(requireActivity(), adContainer)
                    .setAdUnitId(getString(R.string.admob_banner_ad))
                    .load();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list is filled here, after bindViews has set titleText and studioRecycler in
        // onCreateView.
        titleText.setText(getString(R.string.my_studio));
        refreshList();
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // 69 is the request code set on PreviewFragment in refreshList; results with any other
        // code are ignored.
        if (i == 69) {
            // A RESULT_OK unlocks every item, which clears the selection marks and restores the
            // plain title.
            if (i1 == Activity.RESULT_OK) {
                for (int lIndex = 0; lIndex < ShareUtils.items.size(); lIndex++) {
                    ResourceInfo resInf = ShareUtils.items.get(lIndex);
                    resInf.setLocked(false);
                }
                titleText.setText(getString(R.string.my_studio));
                adapter.notifyDataSetChanged();
            }

            // Checked for any result code, so the create button reappears if the list emptied
            // during the preview.
            if (ShareUtils.items.isEmpty()) {
                createButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void deleteSelectedItems() {
        // The iterator's remove lets items be dropped while looping without a
        // ConcurrentModificationException.
        for (Iterator<ResourceInfo> iterator = ShareUtils.items.iterator();
             iterator.hasNext();) {
            ResourceInfo resInf = iterator.next();
            // Every item, selected or not, has visible cleared on the way through.
            resInf.visible = false;
            if (resInf.isLocked()) {
                // The label serves as the file path; shareSelected turns the same label into a
                // File.
                FileUtils.deleteFile(requireContext(), resInf.getLabel());
                iterator.remove();
            }
        }
    }


    private void shareSelected() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < ShareUtils.items.size(); i++) {
            if (ShareUtils.items.get(i).isLocked()) {
                files.add(new File(ShareUtils.items.get(i).getLabel()));
            }
        }
        // One selected file goes through shareFile, and any other count, zero included, goes
        // through shareFiles.
        if (files.size() == 1) {
            ShareUtils.shareFile(files.get(0), getActivity());
        } else {
            ShareUtils.shareFiles(files, getActivity());
        }
    }

    /**
     * Reloads the shared item list from the content resolver. With an empty list the old adapter
     * is taken off the list, so only the create button shows.
     */
    private void refreshList() {
        ShareUtils.loadItems(getActivity().getContentResolver());
        selectedCount = 0;
        if (ShareUtils.items.isEmpty()) {
            studioRecycler.setAdapter(null);
            createButton.setVisibility(View.VISIBLE);
        } else {
            createButton.setVisibility(View.GONE);
            adapter = new StudioAdapter(getActivity(), ShareUtils.items).setActionListener(this);
            // Tapping a row opens its preview in place of this screen, with this fragment as
            // target so the result comes back to onActivityResult.
            adapter.setSelectListener(position -> {
                Fragment frg = PreviewFragment.newInstance(position);
                frg.setTargetFragment(StudioFragment.this, 69);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_main, frg)
                        .addToBackStack("PreViewFragment")
                        .commit();
            });
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            studioRecycler.setLayoutManager(llm);
            studioRecycler.setAdapter(adapter);
        }
    }


    private void bindViews(View view) {
        this.studioRecycler = (RecyclerView) view.findViewById(R.id.rc_studio);
        this.createButton = (LinearLayoutCompat) view.findViewById(R.id.btn_create_new);
        this.adContainer = (FrameLayout) view.findViewById(R.id.studio_adView);
        this.shareButton = (LinearLayoutCompat) view.findViewById(R.id.btn_studio_share);
        this.deleteButton = (LinearLayoutCompat) view.findViewById(R.id.btn_studio_delete);
        this.selectAllButton = (LinearLayoutCompat) view.findViewById(R.id.btn_studio_select_all);
        this.titleText = (TextView) view.findViewById(R.id.tv_studio);

        View v = view.findViewById(R.id.btn_studio_exit);
        v.setOnClickListener(this);
        this.createButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

}
