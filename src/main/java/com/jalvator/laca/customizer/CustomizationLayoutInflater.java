/*
 * A LayoutInflater that reads two custom XML attributes, customizationClass and customizationId,
 * from the views it creates and stores them as view tags; CustomizerPipe later reads those tags to
 * find each view's entries in the config. Views are first requested from the installed Factory2
 * and Factory. If neither returns one, short tag names are tried in the android.widget and
 * android.webkit packages, and after that in the base class. Factories set more than once are not
 * replaced but chained by FactoryDecorator and FactoryDecorator2, with the newest one asked first.
 */
package com.jalvator.laca.customizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvator.laca.R;

public class CustomizationLayoutInflater extends LayoutInflater {
    /**
     * Tried in this order for short tag names such as "TextView" or "WebView".
     */
    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.webkit."};

    /**
     * These own fields hold the chained factories; the overriding setters below never pass them to
     * the base class.
     */
    private Factory factory;
    private Factory2 factory2;

    public CustomizationLayoutInflater(Context context) {
        super(context);
    }

    public CustomizationLayoutInflater(LayoutInflater original, Context context) {
        super(original, context);
        // Copying through the overriding setters puts the original's factories into this class's
        // own fields, where later calls can chain onto them.
        setFactory(original.getFactory());
        setFactory2(original.getFactory2());
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // The new instance starts with both fields null, so the setters store the current chains
        // as they are, without wrapping them again.
        CustomizationLayoutInflater inflater = new CustomizationLayoutInflater(newContext);
        inflater.setFactory(this.factory);
        inflater.setFactory2(this.factory2);
        return inflater;
    }

    @Override
    protected View onCreateView(View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = null;

        if (factory2 != null) {
            view = factory2.onCreateView(parent, name, getContext(), attrs);
        }

        if (view != null) {
            setTagsToView(view, attrs);
        } else {
            view = onCreateView(name, attrs);
        }

        return view;
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = null;

        if (factory != null) {
            view = factory.onCreateView(name, getContext(), attrs);
        }

        if (view == null && factory2 != null) {
            view = factory2.onCreateView(name, getContext(), attrs);
        }

        if (view == null) {
            // A ClassNotFoundException just moves on to the next prefix; if no prefix matches, the
            // view is still null and the base class is tried.
            for (String prefix : CLASS_PREFIXES) {
                try {
                    view = createView(name, prefix, attrs);
                    if (view != null) {
                        break;
                    }
                } catch (ClassNotFoundException e) {
                    // Ignore
                }
            }
        }

        if (view == null) {
            // The base class tries the "android.view." package; if that fails too, its
            // ClassNotFoundException propagates and no tags are set.
            view = super.onCreateView(name, attrs);
        }

        setTagsToView(view, attrs);

        return view;
    }

    /**
     * getString returns null for an attribute that is absent, so the tag is set to null and
     * CustomizerPipe skips that lookup for the view. The TypedArray must be recycled after use.
     */
    private void setTagsToView(View view, AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.View);
        String clazz = a.getString(R.styleable.View_customizationClass);
        String id = a.getString(R.styleable.View_customizationId);
        view.setTag(R.id.customization_id, id);
        view.setTag(R.id.customization_class, clazz);
        a.recycle();
    }

    @Override
    public void setFactory(Factory factory) {
        // A factory already set is kept behind the new one, which is asked first.
        if (this.factory != null) {
            this.factory = new FactoryDecorator(this.factory, factory);
        } else {
            this.factory = factory;
        }
    }

    @Override
    public void setFactory2(Factory2 factory2) {
        // Chained as in setFactory.
        if (this.factory2 != null) {
            this.factory2 = new FactoryDecorator2(this.factory2, factory2);
        } else {
            this.factory2 = factory2;
        }
    }

    /**
     * Asks the newer factory first and falls back to the older one only when the newer one returns
     * null.
     */
    public static class FactoryDecorator implements Factory {
        private Factory newFactory;
        private Factory oldFactory;
        public FactoryDecorator(Factory oldFactory, Factory newFactory) {
            this.newFactory = newFactory;
            this.oldFactory = oldFactory;
        }
        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            View view;
            view = newFactory.onCreateView(name, context, attrs);
            if(null == view) {
                view = oldFactory.onCreateView(name, context, attrs);
            }
            return view;

        }
    }

    /**
     * The same chaining for Factory2, except that the newer factory is consulted only while
     * CustomizerPipe.ACTIVE is true; when it is false, every call goes straight to the older
     * factory.
     */
    public static class FactoryDecorator2 implements Factory2 {

        private Factory2 newFactory;
        private Factory2 oldFactory;
        public FactoryDecorator2(Factory2 oldFactory, Factory2 newFactory) {
            this.newFactory = newFactory;
            this.oldFactory = oldFactory;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view;

            if(CustomizerPipe.ACTIVE) {
                view = newFactory.onCreateView(parent, name, context, attrs);
            } else {
                view = null;
            }

            if(null == view) {
                view = oldFactory.onCreateView(parent, name, context, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            View view;

            if(CustomizerPipe.ACTIVE) {
                view = newFactory.onCreateView(name, context, attrs);
            } else {
                view = null;
            }

            if(null == view) {
                view = oldFactory.onCreateView(name, context, attrs);
            }
            return view;
        }
    }
}
