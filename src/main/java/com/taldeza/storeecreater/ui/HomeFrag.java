/*
 * Shows the saved stories in a two-column grid, where the user can create, rename, delete or open
 * them. It also toggles a select mode and shows or hides its own banner ad. Stories come from
 * StoryDatabase through a Callback, and the adapter work is then moved onto the UI thread with
 * runOnUiThread. A single AlertDialog with an EditText is built once and reused for both new names
 * and renames; the dialogStory field decides which of the two Done performs. Opening a story, or
 * finishing a new one, replaces this fragment with EditFrag through BaseActivity.replaceFragment.
 * MainActivity passes its back presses to handleBackPress.
 */
package com.taldeza.storeecreater.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.taldeza.storeecreater.R;
import com.taldeza.storeecreater.adapter.StoryAdapter;
import com.taldeza.storeecreater.base.BaseActivity;
import com.taldeza.storeecreater.database.StoryDatabase;
import com.taldeza.storeecreater.model.Story;
import com.taldeza.storeecreater.model.StoryItem;
import com.taldeza.storeecreater.util.AppUtils;
import com.taldeza.storeecreater.util.Callback;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFrag extends Fragment {

    /**
     * The three bound views are filled by ButterKnife.bind in onCreateView through
     * HomeFrag_ViewBinding; each id must exist in frag_home or the binding fails.
     */
    @BindView(R.id.rvStory)
    RecyclerView rvStory;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Replaced as a whole on each database load, and null until the first callback arrives.
     */
    private List<StoryItem> stories;
    /**
     * Null until the first load finishes, so onClick, handleBackPress and updateSelectIcon all
     * check it first; its selectMode flag is flipped directly from here.
     */
    private StoryAdapter adapter;
    private StoryDatabase database;
    private Handler handler;
    private AppUtils keyboardHelper;
    /**
     * storyNameInput and dialog are created together on the first showStoryNameDialog call;
     * dialogStory is null for a new story and holds the Story being renamed otherwise.
     */
    private EditText storyNameInput;
    private AlertDialog dialog;
    private Story dialogStory;

    /**
     * HomeFrag_ViewBinding routes clicks on these three ids here.
     */
    @OnClick({R.id.ivAddStory, R.id.ivSelect, R.id.ivPrivacyPolicy})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddStory:
                showStoryNameDialog(null);
                break;
            case R.id.ivSelect:
                // Before the first load there is no adapter, so the select toggle does nothing.
                if (adapter == null) {
                    return;
                }
                // Flipping the flag alone does not redraw the rows; notifyDataSetChanged rebinds
                // them in the new mode, and updateSelectIcon swaps between the done and select
                // images.
                adapter.selectMode = !adapter.selectMode;
                adapter.notifyDataSetChanged();
                updateSelectIcon();
                break;
            case R.id.ivPrivacyPolicy:
                openUrl(getString(R.string.privacyPolicyUrl));
                break;
        }
    }

    /**
     * The activity banner is hidden while this fragment has its own adView; onDestroyView shows it
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setAdVisible(false);
        View view = inflater.inflate(R.layout.frag_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad is requested before the visibility check, so it loads even when shouldShowAds is
        // false and the view is then hidden.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.deviceId)).build();
        adView.loadAd(adRequest);

        if (!AppUtils.getInstance().shouldShowAds(getActivity())) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }

        rvStory.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadStories();
        OverScrollDecoratorHelper.setUpOverScroll(rvStory,
                OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /**
     * When select mode is on, back leaves select mode by going through the ivSelect click, so the
     * icon updates too. Otherwise it finishes the activity.
     */
    public void handleBackPress() {
        if (adapter != null && adapter.selectMode) {
            onClick(ivSelect);
        } else {
            getActivity().supportFinishAfterTransition();
        }
    }

    /**
     * onCreate runs before onCreateView, so database, keyboardHelper and handler exist before any
     * view callback uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = StoryDatabase.getInstance();
        keyboardHelper = AppUtils.getInstance();
        // The Handler is created on the main thread here, so the delayed keyboard tasks run on
        // that thread.
        handler = new Handler();
    }

    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).setAdVisible(true);
        super.onDestroyView();
    }

    /**
     * This runs later from handler, so getActivity() is checked for null before the keyboard is shown.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }
            keyboardHelper.showKeyboard(getActivity(), storyNameInput);
        }
    };

    /**
     * The thread the Callback runs on is not relied upon; all view work is moved into
     * runOnUiThread.
     */
    private void loadStories() {
        database.getAllStories(new Callback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResult(Object object) {
                // The list is stored before the activity check, so even a detached fragment keeps
                // the latest result; the unchecked cast requires the database to deliver a List of
                // StoryItem.
                stories = (List<StoryItem>) object;
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupAdapter();
                        updateSelectIcon();
                    }
                });
            }
        });
    }

    /**
     * The first load builds the adapter and its row click listener, and later loads only swap in
     * the new list; setting the adapter again makes the RecyclerView rebind every row.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new StoryAdapter(getActivity(), stories, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener expects each clicked row view to carry its StoryItem as the
                    // tag.
                    StoryItem story = (StoryItem) v.getTag();
                    switch (v.getId()) {
                        case R.id.cont:
                            ((BaseActivity) getActivity()).replaceFragment(EditFrag.class.getName(), getFragmentManager(), EditFrag.newInstance(story));
                            break;
                        case R.id.ivDelete:
                            confirmDeleteStory(getActivity(), story);
                            break;
                        case R.id.ivEdit:
                            // A rename passes the Story inside the item, so the dialog edits that
                            // same object.
                            showStoryNameDialog(story.story);
                            break;
                    }
                }
            });
        } else {
            adapter.stories = stories;
        }
        rvStory.setAdapter(adapter);
    }

    private void updateSelectIcon() {
        if (adapter != null) {
            ivSelect.setImageResource(adapter.selectMode ?
                    R.mipmap.done : R.mipmap.select);
        }
    }

    private void confirmDeleteStory(Context context, final StoryItem story) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(R.string.delete)
                .setContentText(String.format(getString(R.string.areYouSureYouWantToDeleteStory),
                        story.story.name))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.delete))
                .showCancelButton(true)
                .setCancelClickListener(null)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The null callback means the list is updated at once, without waiting for
                        // the database result.
                        database.deleteStory(story.story, null);
                        stories.remove(story);
                        adapter.notifyDataSetChanged();
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }

    /**
     * One dialog is built on the first call and reused. story null means a new story, otherwise a
     * rename. The title, the text and dialogStory, which Done acts on, are reset on every call.
     */
    private void showStoryNameDialog(final Story story) {
        // The Done listener reads this field, not the parameter, so a reused dialog always acts on
        // the story from the latest call.
        dialogStory = story;
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.newStory);
            storyNameInput = new EditText(getActivity());
            int padding = keyboardHelper.dpToPx(getActivity(), 10);
            storyNameInput.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            storyNameInput.setLayoutParams(params);
            storyNameInput.setSingleLine(true);
            storyNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The length filter caps names at 30 characters while the user types.
            storyNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            builder.setView(storyNameInput);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    keyboardHelper.hideKeyboard(getActivity(), storyNameInput);
                }
            });
            builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    keyboardHelper.hideKeyboard(getActivity(), storyNameInput);
                    // Trimming makes a whitespace-only name empty, so it is rejected with a toast;
                    // the dialog still closes because AlertDialog buttons dismiss it.
                    final String storyName = storyNameInput.getText().toString().trim();
                    if (TextUtils.isEmpty(storyName)) {
                        Toast.makeText(getActivity(), R.string.storynameCanNotBeBlank, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A new story is inserted first, and only in the insert callback does EditFrag
                    // open, with an empty items list; the story is not added to stories here.
                    if (dialogStory == null) {
                        final Story story = new Story(storyName);
                        database.insertStory(story, new Callback() {
                            @Override
                            public void onResult(Object object) {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        StoryItem storyItem = new StoryItem();
                                        storyItem.story = story;
                                        storyItem.items = new ArrayList<>();
                                        ((BaseActivity) getActivity()).replaceFragment(EditFrag.class.getName(), getFragmentManager(), EditFrag.newInstance(storyItem));
                                    }
                                });
                            }
                        });
                    } else {
                        // The name is changed on the Story object that the list item holds, so
                        // notifyDataSetChanged shows it before the database update, whose result
                        // is not awaited.
                        dialogStory.name = storyName;
                        adapter.notifyDataSetChanged();
                        database.updateStory(dialogStory, null);
                    }
                }
            });
            dialog = builder.create();
            handler.postDelayed(showKeyboardTask, 300);
        }
        final String name;
        if (story == null) {
            dialog.setTitle(R.string.newStory);
            name = "";
        } else {
            dialog.setTitle(R.string.rename);
            name = story.name;
        }
        storyNameInput.setText(name);
        // An existing name is fully selected so typing replaces it; for the name Trip the
        // selection runs from 0 to 4.
        if (name.length() > 0) {
            storyNameInput.setSelection(0, name.length());
        }
        // If the dialog is already showing, only its title and text change, and no extra keyboard
        // task is posted.
        if (!dialog.isShowing()) {
            dialog.show();
            handler.postDelayed(showKeyboardTask, 300);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task; startActivity throws
     * ActivityNotFoundException if no app can handle the URL.
     */
    private void openUrl(String url) {
        Intent urlIntent = new Intent(Intent.ACTION_VIEW);
        urlIntent.setData(Uri.parse(url));
        urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(urlIntent);
    }
}
