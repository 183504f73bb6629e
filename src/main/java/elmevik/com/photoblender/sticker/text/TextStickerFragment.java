/*
 * Hosts a text-sticker editing panel whose four tabs each open a sub panel in the activity's
 * content_main container and whose callbacks are forwarded to an outer listener. Selecting a tab
 * pops whichever of the four sub panel types is showing, adds the new one to the back stack, and
 * then swaps the tab icons to mark the selection. Edits from the sub panels (size, font,
 * background, colors, text) go to the StickerTextListener, while panel lifecycle events go to the
 * PanelActions callback. The fragment manager is taken from the attached activity, so onAttach
 * must run before any tab is selected.
 */
package elmevik.com.photoblender.sticker.text;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.listener.PanelActions;
import elmevik.com.photoblender.util.AppPreferences;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.lib.collageview.CollageView;
import elmevik.com.photoblender.util.AppLog;
import com.lib.collageview.sticker.Sticker;
import com.lib.collageview.sticker.text.TextDefaults;

/**
 * Acts as the listener for every sub panel it creates, so one instance relays all of their events
 * and none are handled here directly.
 */
public class TextStickerFragment extends DialogBaseFragment implements SubTextFragment.SubFragmentListener,
    TabLayout.OnTabSelectedListener, TextSizeFragment.TextSizeListener,
    BackgroundColorFragment.ColorListener, PanelActions, TextFontFragment.TextFontListener
{
  private final static String TAG = TextStickerFragment.class.getSimpleName();

  /**
   * Activity fragment manager, filled lazily; it stays null until a tab is selected or a sub panel
   * is shown, and removeCurrentTabFragment does nothing while it is null.
   */
  private FragmentManager _fmgr = null;

  /**
   * Set in onAttach and used only to reach the support fragment manager.
   */
  private FragmentActivity _activity;

  private TabLayout _tabLayout;

  /**
   * Index i here must match tab position i and the sub panel type that isTabFragmentShown checks
   * for that index.
   */
  private int[] _normalTabIcons = { com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_font_text,
      com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_btn_bg,
      com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_btn_margin,
      com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_settings};

  /**
   * Must be at least as long as the normal icons, because updateTabIcons indexes both arrays with
   * the same loop.
   */
  private int[] _selectedTabIcons = { com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_font_text_blue,
      com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_btn_bg_blue,
      com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_btn_margin_blue,
      com.elmevik.editor.photomaker.pip.camera.collagemaker.R.drawable.ic_settings_blue};

  /**
   * Receives content edits; every forwarding method skips the call when this is null.
   */
  private StickerTextListener _listener;

  /**
   * Receives panel lifecycle events such as open, close and expand; null means they are dropped.
   */
  private PanelActions _callback;

  /**
   * Source of the current sticker for the size tab; if it is null the size tab opens nothing.
   */
  private CollageView _pieceView;

  /**
   * Compares the fragment now in content_main with the type tied to tabIndex, e.g. a
   * TextSizeFragment returns true only for index 2; this keeps a repeated selection from stacking
   * a second copy.
   */
  private boolean isTabFragmentShown(int tabIndex)
  {
    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.content_main);
    if ((fragment instanceof TextFontFragment) && tabIndex == 0)
    {
      return true;
    }
    else if ((fragment instanceof BackgroundColorFragment) && tabIndex == 1)
    {
      return true;
    }
    else if ((fragment instanceof TextSizeFragment) && tabIndex == 2)
    {
      return true;
    }
    else if ((fragment instanceof TextEditorFragment) && tabIndex == 3)
    {
      return true;
    }
    return false;
  }

  /**
   * Shared by select and reselect; each branch first returns if its panel is already up, then pops
   * the old panel and adds the new one.
   */
  private void selectTab(Tab tab)
  {
    ensureFragmentManager();
    switch (tab.getPosition())
    {
      // style text
      case 0:
        if (isTabFragmentShown(0))
        {
          AppLog.logWithTag(TAG, "removeCurrentTabFragment tab showed=0");
          return;
        }
        removeCurrentTabFragment();
        // Deferred until the tab bar is laid out, since the font panel is given the bar's height.
        _tabLayout.post(new Runnable()
        {
          @Override
          public void run()
          {
            // With no measured height yet the font panel is not shown, although the tab icons
            // below are still updated.
            if (_tabLayout.getHeight() <= 0)
            {
              AppLog.logWithTag(TAG, "run mTabLayout.getHeight()=" + _tabLayout.getHeight());
              return;
            }
            SubTextFragment subFrag = new TextFontFragment()
                .setListener((TextFontFragment.TextFontListener) TextStickerFragment.this);
            showSubTextFragment(subFrag);
          }
        });
        break;

      // text background color
      case 1:
        if (isTabFragmentShown(1))
        {
          AppLog.logWithTag(TAG, "removeCurrentTabFragment tab showed=1");
          return;
        }
        // Without fragment arguments the background tab returns before popping or showing anything
        // and before the icons change.
        if (getArguments() == null)
        {
          return;
        }
        getArguments().getInt("EXTRA_TEXT_COLOR_2");
        int colorText1 = AppPreferences.getInstance().getInt("KEY_BG_COLOR_TEXT", 0xFF000000);

        removeCurrentTabFragment();

        SubTextFragment subFrag = new BackgroundColorFragment()
            .setColorListener(TextStickerFragment.this);

        Bundle args = new Bundle();
        AppLog.logWithTag(TAG, "colorText 1=" + colorText1);
        args.putInt("EXTRA_TEXT_COLOR_1", colorText1);
        subFrag.setArguments(args);
        subFrag = new BackgroundColorFragment()
            .setColorListener(TextStickerFragment.this);
        showSubTextFragment(subFrag);
        break;

      // text size
      case 2:
        if (isTabFragmentShown(2))
        {
          AppLog.logWithTag(TAG, "removeCurrentTabFragment tab showed=2");
          return;
        }
        removeCurrentTabFragment();
        showTextSizeFragment();
        break;

      case 3:
        if (isTabFragmentShown(3))
        {
          AppLog.logWithTag(TAG, "removeCurrentTabFragment tab showed=3");
          return;
        }
        removeCurrentTabFragment();
        // The editor panel is registered through its PanelActions listener rather than a sub panel
        // specific one.
        subFrag = (SubTextFragment) new TextEditorFragment().setListener((PanelActions) this);
        showSubTextFragment(subFrag);
        break;
    }
    // Reached only when a branch breaks; an early return leaves the icons as they were.
    updateTabIcons(tab.getPosition());
  }

  /**
   * Unlike the other tabs, this panel is seeded with the current sticker's size and padding and is
   * added under its own tag.
   */
  private void showTextSizeFragment()
  {
    Sticker sticker = _pieceView == null ? null : _pieceView.getCurrentSticker();
    // Nothing opens when no sticker is selected or the selection is not a text sticker.
    if (!(sticker instanceof TextDefaults)) return;

    TextDefaults textSticker = (TextDefaults) sticker;

    int textSize = textSticker.getTextSize();
    int textPadding = textSticker.getPadding();

    SubTextFragment subFrag = new TextSizeFragment()
        .setListener((TextSizeFragment.TextSizeListener) TextStickerFragment.this);
    Bundle args = new Bundle();
    args.putInt("EXTRA_TEXT_SIZE_KEY", textSize);
    args.putInt("EXTRA_TEXT_SIZE_PADDING", textPadding);
    // The tab bar height is passed as a float so the panel can size itself against it.
    args.putFloat("EXTRA_TAB_LAYOUT_HEIGHT", _tabLayout.getHeight());
    subFrag.setArguments(args);
    subFrag.setListener((SubTextFragment.SubFragmentListener) this);

    if (_fmgr == null) _fmgr = _activity.getSupportFragmentManager();
    if (_fmgr == null)
    {
      AppLog.logWithTag(TAG, "getSupportFragmentManager fragMgr is null");
      return;
    }
    _fmgr
        .beginTransaction()
        .add(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.content_main, subFrag,
            TextSizeFragment.class.getSimpleName())
        .addToBackStack(TextSizeFragment.class.getSimpleName())
        .commit();
    // Runs the add at once, so a following findFragmentById in isTabFragmentShown already sees the
    // size panel.
    _fmgr.executePendingTransactions();
  }

  /**
   * Called at the start of selectTab so removeCurrentTabFragment has a manager to pop with.
   */
  private void ensureFragmentManager()
  {
    if (_fmgr == null) _fmgr = _activity.getSupportFragmentManager();
  }

  @Override
  public void onAdjustCleared()
  {
  }

  @Override
  public void onPanelAttach()
  {
    if (_callback != null)
    {
      _callback.onPanelAttach();
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    // Cast before the superclass call; an activity that is not a FragmentActivity throws here.
    _activity = (FragmentActivity) activity;
    super.onAttach(activity);
  }


  @Override
  public void onPanelDetach()
  {
    if (_callback != null)
    {
      _callback.onPanelDetach();
    }
  }

  @Override
  public void onOpen()
  {
    if (_callback != null)
    {
      _callback.onOpen();
    }
  }

  @Override
  public void onTabSelected(Tab tab)
  {
    selectTab(tab);
  }

  /**
   * Loops over the four tab positions, giving the selected one its blue icon and all others the
   * normal one; missing tabs are skipped.
   */
  public void updateTabIcons(int selPos)
  {
    for (int i = 0, size = _normalTabIcons.length; i < size; ++i)
    {
      TabLayout.Tab tab = _tabLayout.getTabAt(i);
      if (tab == null) continue;
      if (selPos == i)
      {
        tab.setIcon(_selectedTabIcons[i]);
      }
      else
      {
        tab.setIcon(_normalTabIcons[i]);
      }
    }
  }

  @Override
  public void onTabUnselected(Tab tab)
  {
  }

  /**
   * Pops one back stack entry only when content_main holds one of the four sub panel types, so
   * unrelated fragments there are left alone.
   */
  public void removeCurrentTabFragment()
  {
    Fragment f = getActivity().getSupportFragmentManager().findFragmentById(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.content_main);
    if ((f instanceof TextFontFragment)
        || (f instanceof BackgroundColorFragment)
        || (f instanceof TextSizeFragment) || (f instanceof TextEditorFragment))
    {
      // The pop is asynchronous, so the add that follows in selectTab is queued after it.
      if (_fmgr != null)
      {
        _fmgr.popBackStack();
      }
    }
  }

  @Override
  public void onTextEntered(String textContent)
  {
    if (_listener != null)
    {
      _listener.onTextEntered(textContent);
    }
  }

  @Override
  public void onClose()
  {
    if (_callback != null)
    {
      _callback.onClose();
    }
  }

  @Override
  public void onExpand()
  {
    if (_callback != null)
    {
      _callback.onExpand();
    }
  }

  /**
   * Passes the size slider's text size on to the listener's onTextSizeChanged.
   */
  @Override
  public void setTextSize(int size)
  {
    if (_listener != null)
    {
      _listener.onTextSizeChanged(size);
    }
  }

  @Override
  public void onHybridBackgroundSelected(String pathAssets)
  {
    if (_listener != null)
    {
      _listener.onTextBackgroundChosen(pathAssets);
    }
  }

  /**
   * A background color choice is forwarded as a stroke color change.
   */
  @Override
  public void onColorSelected(int color)
  {
    if (_listener != null)
    {
      _listener.onStrokeChanged(color);
    }
  }

  @Override
  public void onCollapse()
  {
    if (_callback != null)
    {
      _callback.onCollapse();
    }
  }

  @Override
  public void onEnable()
  {
    if (_callback != null)
    {
      _callback.onEnable();
    }
  }

  /**
   * Forwards the center action as onTextDone.
   */
  @Override
  public void onAlignCenter()
  {
    if (_listener != null)
    {
      _listener.onTextDone();
    }
  }

  /**
   * The padding value from the size panel is forwarded as an alpha change.
   */
  @Override
  public void setTextPadding(int alpha)
  {
    if (_listener != null)
    {
      _listener.onAlphaChanged(alpha);
    }
  }

  @Override
  public void onDisable()
  {
    if (_callback != null)
    {
      _callback.onDisable();
    }
  }

  /**
   * Forwards the right action as onShadowCleared.
   */
  @Override
  public void onAlignRight()
  {
    if (_listener != null)
    {
      _listener.onShadowCleared();
    }
  }

  /**
   * Forwards the left action as onTextCleared.
   */
  @Override
  public void onAlignLeft()
  {
    if (_listener != null)
    {
      _listener.onTextCleared();
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    return inflater.inflate(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.layout.fragment_sticker_text, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    _tabLayout = view.findViewById(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.tab_layout_text);
    // Registered before the tabs are added, so the TabLayout's automatic selection of the first
    // added tab reaches selectTab and opens the font panel.
    _tabLayout.addOnTabSelectedListener(this);
    for (int i = 0, size = _normalTabIcons.length; i < size; ++i)
    {
      View customTab = getActivity().getLayoutInflater().inflate(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.layout.custom_tab, null);
      View iconTab = customTab.findViewById(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.icon_tab);
      iconTab.setBackgroundResource(_normalTabIcons[i]);
      _tabLayout.addTab(_tabLayout.newTab().setCustomView(iconTab));
    }
  }

  /**
   * Used for the font, background and editor tabs; the arguments it sets hold only the tab bar
   * height.
   */
  private void showSubTextFragment(SubTextFragment subFrag)
  {
    Bundle args = new Bundle();
    AppLog.logWithTag(TAG, "heightTab=" + _tabLayout.getHeight());
    args.putFloat("EXTRA_TAB_LAYOUT_HEIGHT", _tabLayout.getHeight());
    subFrag.setArguments(args);
    subFrag.setListener((SubTextFragment.SubFragmentListener) TextStickerFragment.this);
    if (_fmgr == null) _fmgr = _activity.getSupportFragmentManager();
    if (_fmgr == null)
    {
      AppLog.logWithTag(TAG, "getSupportFragmentManager fragMgr is null");
      return;
    }
    // Unlike showTextSizeFragment, this commit is not executed immediately, so the panel appears
    // on the next pass of the fragment manager.
    _fmgr.beginTransaction()
        .add(com.elmevik.editor.photomaker.pip.camera.collagemaker.R.id.content_main, subFrag)
        .addToBackStack(SubTextFragment.class.getSimpleName())
        .commit();
  }

  @Override
  public void onRefresh()
  {
    if (_callback != null)
    {
      _callback.onRefresh();
    }
  }

  /**
   * Reselecting reopens a panel that was closed, e.g. after onExpandClick popped it; if it is
   * still showing, the isTabFragmentShown check makes this a no-op.
   */
  @Override
  public void onTabReselected(Tab tab)
  {
    selectTab(tab);
  }


  public interface StickerTextListener
  {
    /**
     * Takes a float, so the int from setTextSize widens when forwarded.
     */
    void onTextSizeChanged(float textSize);

    void onTypefaceChanged(Typeface typeface);

    void onTextEntered(String text);

    void onColorChanged(int color);

    void onStrokeChanged(int strokeColor);

    void onTextDone();

    void onAlphaChanged(int alphatext);

    void onShadowCleared();

    void onTextCleared();
    void onTextBackgroundChosen(String sticker);
  }

  /**
   * Closes whichever sub panel is showing; tabIndex is only logged.
   */
  @Override
  public void onExpandClick(int tabIndex)
  {
    AppLog.logWithTag(TAG, "onListenerExpandBackText at " + tabIndex);
    removeCurrentTabFragment();
  }

  @Override
  public void onTextSizeChanged(float textSize)
  {
    if (_listener != null)
    {
      _listener.onTextSizeChanged(textSize);
    }
  }

  @Override
  public void onTypefaceChanged(Typeface typeface)
  {
    if (_listener != null)
    {
      _listener.onTypefaceChanged(typeface);
    }
  }

  public TextStickerFragment setListener(StickerTextListener listener)
  {
    _listener = listener;
    return this;
  }

  public TextStickerFragment setCallback(PanelActions actions)
  {
    _callback = actions;
    return this;
  }

  /**
   * The view is kept in a field rather than in arguments, so an instance rebuilt by the system has
   * no view and the size tab shows nothing.
   */
  public static TextStickerFragment newInstance(CollageView pieceView)
  {
    TextStickerFragment fragment = new TextStickerFragment();
    fragment._pieceView = pieceView;
    return fragment;
  }
}
