/*
 * Base for wrappers that bind model data onto one list row view. A caller inflates the layout from
 * getLayoutId and passes it to wrapView. The subclass's addOnWrapView then takes the title,
 * subtitle, icon and separator from a ViewWrap and prepares them, and the subclass setters fill
 * them. Icons are set directly by loadImage or fetched by URL through Picasso in loadImageAsync.
 * Both share a static weak map holding the last URL requested for each ImageView, so a download
 * that finishes late cannot overwrite an image set after it was requested.
 */
package com.jalvator.laca.activities.main.viewwrappers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.WeakHashMap;

public abstract class BaseViewWrapper {

    /**
     * Maps each ImageView to the URL most recently requested for it. Weak keys let views that are
     * no longer referenced drop out. Every read and write locks on the map itself.
     */
    private static final WeakHashMap<ImageView, String> imageViewToLastImg = new WeakHashMap<>();

    /**
     * A single SimpleViewWrap is shared by every wrapper, and wrapView(View) repoints it before
     * each use. Its finders therefore always search the most recently wrapped row.
     */
    private static final SimpleViewWrap sharedViewWrap = new SimpleViewWrap();

    //region Overriding

    protected View view;
    /**
     * Used to add custom stuff on the viewwrap
     * You must pass the viewwrap your view.
     */
    protected abstract void addOnWrapView(ViewWrap viewWrap);

    @LayoutRes
    public int getLayoutId() {
        return R.layout.layout_default_location_view;
    }

    //endregion

    public final void wrapView(View view) {

        this.view = view;
        // The shared wrap must point at this view before addOnWrapView calls its getters, or they
        // would search the row wrapped before.
        sharedViewWrap.view = view;
        addOnWrapView(sharedViewWrap);

    }

    public final void wrapView(ViewWrap wrap){
        // A caller-supplied ViewWrap decides where the parts come from, and the shared wrap is
        // left untouched.
        this.view = wrap.getBaseView();
        addOnWrapView(wrap);
    }

    public View getView() {
        return view;
    }

    /**
     * loads a drawable to a image view
     */
    protected void loadImage(Drawable image, ImageView imageViewToSet) {
        synchronized (imageViewToLastImg){

            // Removing the entry makes any pending loadImageAsync callback for this view find no
            // match and skip, so the drawable set next stays.
            if ( imageViewToLastImg.containsKey(imageViewToSet) ){
                imageViewToLastImg.remove(imageViewToSet);
            }
        }
        imageViewToSet.setImageDrawable(image);
        imageViewToSet.setVisibility(View.VISIBLE);
    }

    /**
     * loads a image in a imageview async
     * if another image is requested for the same imageview meanwhile, this one is not applied
     */
    public static void loadImageAsync(Context context, String imageURL, final ImageView imageViewToSet) {
        final String urlToSet = imageURL;

        synchronized (imageViewToLastImg){
            // The URL is recorded before the fetch starts, so a later request for the same view
            // replaces it. Example: requesting A and then B for one view leaves B in the map; when
            // A's fetch succeeds, the equals check fails and A is dropped.
            imageViewToLastImg.put(imageViewToSet, imageURL);
        }

        // The image was not loaded and is not loading yet
        RequestCreator request = Picasso.get().load(urlToSet);
        // fetch only downloads into Picasso's cache without a target. The image is bound to the
        // view in onSuccess, and only if this URL is still the current request.
        request.fetch(new Callback() {
            @Override
            public void onSuccess() {


                synchronized (imageViewToLastImg){
                    // If this image is the new image for that imageview
                    if (imageViewToLastImg.containsKey(imageViewToSet)
                            && imageViewToLastImg.get(imageViewToSet).equals(urlToSet) ) {
                        // into() binds the image to the view, and this happens under the map lock,
                        // so no newer request can be recorded between the check and the bind.
                        Picasso.get().load(urlToSet) // It should come from the cache
                                .into(imageViewToSet);
                        imageViewToSet.setVisibility(View.VISIBLE);
                    }

                }
            }

            // A failed download is ignored: the view keeps what it showed, and its map entry
            // stays.
            @Override
            public void onError(final Exception e) {
                // Cant load image :(
            }
        });
    }

    /**
     * This viewwrap allows the default view to be displayed
     * That is the one returned by getLayoutId as the default layout
     */
    private static class SimpleViewWrap implements ViewWrap{
        /**
         * Set by wrapView(View) before each use; every finder below searches within this view.
         */
        View view;


        @Override
        public TextView getTitle() {
            return (TextView) view.findViewById(R.id.title);
        }

        @Override
        public TextView getSubtitle() {
            return (TextView) view.findViewById(R.id.subtitle);
        }

        @Override
        public ImageView getIcon() {
            return (ImageView) view.findViewById(R.id.icon_image);
        }

        @Override
        public View getSeparator() {
            return view.findViewById(R.id.separator);
        }

        @Override
        public View getBaseView() {
            return view;
        }
    }

    /**
     * Supplies addOnWrapView with the parts of a row, so a layout other than the default one can
     * provide them.
     */
    public interface ViewWrap {
        TextView getTitle();
        TextView getSubtitle();
        ImageView getIcon();
        View getSeparator();
        View getBaseView();
    }
}
