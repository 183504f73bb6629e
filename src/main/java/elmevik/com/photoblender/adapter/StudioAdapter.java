/*
 * Shows a list of saved items, each with a thumbnail loaded from a file path, a name, a size in
 * kilobytes and a header, and turns every fifth row into a native ad row when ad-free mode is off.
 * The ad list comes from the shared NativeAdCache at construction, and getItemViewType decides for
 * each position which holder onCreateViewHolder builds. A tap on a row's flip button, or a long
 * press on the row, toggles the item's locked flag and runs animateFlip, which swaps the two
 * circular images. Callers hear about flips, long presses and selections through two optional
 * listeners set by chained setters.
 */
package elmevik.com.photoblender.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.model.ResourceInfo;
import elmevik.com.photoblender.util.SharedPrefs;

import com.elmevik.core.NativeAdCache;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudioAdapter extends RecyclerView.Adapter<StudioAdapter.ItemViewHolder> {
    private Context context;
    private List<ResourceInfo> items;

    /**
     * Both listeners are optional; every call site checks for null, so rows work without them.
     */
    private ActionListener actionListener = null;
    private StudioAdapter.SelectListener selectListener = null;
    /**
     * One flag shared by all rows, not kept per item, so a tap on any row changes it for the whole
     * list.
     */
    private boolean selectionMode;

    private List<UnifiedNativeAd> adsList;

    /**
     * The two view type values only need to differ; positions divisible by 5 get VIEW_TYPE_AD.
     */
    private static final int VIEW_TYPE_ITEM = 0x20;
    private static final int VIEW_TYPE_AD = 0x30;

    public interface SelectListener {
        void onItemSelected(int position);
    }
    public interface ActionListener {
        void onItemFlipped(ResourceInfo item);
        void onItemLongPressed(ResourceInfo item);
    }

    public StudioAdapter setSelectListener(StudioAdapter.SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public StudioAdapter(Context context, List<ResourceInfo> items) {
        this.context = context;
        this.items = items;
        adsList = NativeAdCache.getInstance().getNativeAds();
    }

    public StudioAdapter setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }
    @Override
    public StudioAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // AdViewHolder extends ItemViewHolder, so both layouts are returned under the same holder
        // type.
        if (viewType == VIEW_TYPE_AD) {
            View adView = inflater.inflate(R.layout.item_studio_ads, parent, false);
            return new AdViewHolder(adView);
        } else {
            View itemView = inflater.inflate(R.layout.my_studio_item, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Rows and items match one to one: ad rows still take the item at their position, and
        // getItemCount adds no extra rows for ads.
        final ResourceInfo item = items.get(position);
        int viewType = getItemViewType(position);
        // An ad is bound only when ad-free mode is off, the row is an ad row and at least one ad
        // is cached; the empty check also keeps the modulo below from dividing by zero.
        if (!SharedPrefs.isAdFreeActive(context) && viewType == VIEW_TYPE_AD && !adsList.isEmpty()) {
            AdViewHolder holderAd = (AdViewHolder) holder;

            holderAd.adView.setVisibility(View.VISIBLE);
            // Ads rotate by position: with 3 cached ads, row 10 uses ad 10 % 3 = 1 and row 15 uses
            // ad 0.
            bindNativeAd(adsList.get(position % adsList.size()), holderAd.adView);
        }
        if (item.visible) {
            holder.headerText.setText(item.version);
            holder.headerText.setVisibility(View.VISIBLE);
        } else {
            holder.headerText.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage("file:///" + item.getLabel(), holder.studioImage);
        holder.nameText.setText(item.getIconPath());
        // Integer division truncates: an order value of 2560 shows as 2 KB, and anything under
        // 1024 shows as 0 KB.
        holder.sizeText.setText((item.getOrder()/1024)+" KB");
        holder.dateText.setText(item.version);

        // Every bind replays the flip, so the recycled holder's two images match this item's
        // locked state.
        if (item.isLocked()) {
            animateFlip(item, holder);
        } else {
            animateFlip(item, holder);
        }

        // The listener is told before the locked flag is toggled, so it sees the item's state from
        // before the tap.
        holder.flipButton.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onItemFlipped(item);
            }
            item.setLocked(!item.isLocked());
            animateFlip(item, holder);

        });

        // select button event
        holder.itemButton.setOnClickListener(view -> {
            // Only the tap that enters selection mode reports a position; the next tap on any row
            // just leaves selection mode.
            if (!selectionMode) {
                if (selectListener != null) selectListener.onItemSelected(position);
                selectionMode = true;
            } else {
                selectionMode = false;
            }
        });

        // A long press enters selection mode without reporting a position, notifies the action
        // listener, then toggles and animates the same way the flip button does.
        holder.itemButton.setOnLongClickListener(view -> {
            selectionMode = true;
            if (actionListener != null)
                actionListener.onItemLongPressed(item);

            item.setLocked(!item.isLocked());
            animateFlip(item, holder);
            // Returning false leaves the long press unconsumed.
            return false;
        });

    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0, 5, 10 and so on are ad rows.
        if (position % 5 == 0) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        CircleImageView studioImage;
        CircleImageView chooseImage;
        TextView nameText;
        TextView sizeText;
        TextView dateText;
        TextView headerText;
        RelativeLayout flipButton;
        LinearLayoutCompat itemButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            chooseImage = itemView.findViewById(R.id.img_choose);
            studioImage = itemView.findViewById(R.id.img_studio);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            dateText = itemView.findViewById(R.id.tv_date);
            flipButton = itemView.findViewById(R.id.btn_flip);
            itemButton = itemView.findViewById(R.id.btn_item_studio);
            headerText = itemView.findViewById(R.id.header_tv);
        }
    }

    /**
     * Adds the native ad container to the item views that the parent constructor looks up.
     */
    static class AdViewHolder extends ItemViewHolder {
        UnifiedNativeAdView adView;
        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

    /**
     * Registers the headline, call-to-action, icon, rating and advertiser views with the ad view
     * and fills them from the ad; setNativeAd is called only after that.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setVisibility(View.VISIBLE);
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is made INVISIBLE, so its space stays in the layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The advertiser name is shown only when there is no star rating; when a rating exists,
        // the advertiser view keeps whatever visibility the layout or an earlier bind gave it.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Two animator sets are inflated on every call. When the item is locked, the studio image
     * animates out and the choose image in; when unlocked it is the reverse, and both animations
     * start together.
     */
    private void animateFlip(final ResourceInfo item, final StudioAdapter.ItemViewHolder holder) {
        AnimatorSet set_out = (AnimatorSet) AnimatorInflater.loadAnimator(context.getApplicationContext(),
                R.animator.flight_right_out);
        AnimatorSet set_in = (AnimatorSet) AnimatorInflater.loadAnimator(context.getApplicationContext(),
                R.animator.flight_left_in);
        if (item.isLocked()) {
            set_out.setTarget(holder.studioImage);
            set_in.setTarget(holder.chooseImage);
            set_out.start();
            set_in.start();
        } else {
            set_out.setTarget(holder.chooseImage);
            set_in.setTarget(holder.studioImage);
            set_out.start();
            set_in.start();
        }
    }
}
