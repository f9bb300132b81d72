/*
 * Adapts one held object to five unrelated callback interfaces, and each method casts target to
 * the type it needs and delegates to it. Only c() reads kind, to choose between a stored
 * constructor and a stored class. Every other method assumes target fits its own cast, so an
 * instance only works through the method that matches its target.
 */
package app;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.h;
import com.google.android.material.internal.CheckableImageButton;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import p0.b2_2;
import p0.t0_2;
import p0.y1_2;

public final class DispatchAdapter
        implements b3.i, x3.a_2, m4.p_2, p0.v_2, EventListener.Factory
{

    /**
     * Selects the c() branch: 4 means target is a Constructor, and any other value means target is
     * a Class.
     */
    public final int kind;
    public final Object target;

    public DispatchAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passes the h4.a0_2 target's button i, its field n and the button's current content
     * description to g.y_2.n.
     */
    @Override
    public void a()
    {
        h4.a0_2 layout = (h4.a0_2)target;
        CheckableImageButton checkableimagebutton = layout.i;
        g.y_2.n(checkableimagebutton, layout.n, checkableimagebutton.getContentDescription());
    }

    /**
     * Builds two combined insets from the incoming insets. Only when either one differs from the
     * values cached on the s0.g_2 target does it store them and push them to every registered
     * callback.
     */
    @Override
    public b2_2 b(View view, b2_2 windowInsets)
    {
        s0.g_2 monitor = (s0.g_2)target;
        ArrayList callbacks = monitor.b;
        y1_2 impl = windowInsets.a;
        h0.c_2 insets = h0.c_2.b(impl.h(519), impl.h(64));
        h0.c_2 insetsIgnoringVisibility = h0.c_2.b(impl.i(519), impl.i(64));
        if(!insets.equals(monitor.c) || !insetsIgnoringVisibility.equals(monitor.d))
        {
            monitor.c = insets;
            monitor.d = insetsIgnoringVisibility;
            // Walks the callbacks from the last index to the first, setting both fields on each
            // one before calling its c(), so that callback sees the new values.
            for(int i = callbacks.size() -1; i >= 0; i--)
            {
                s0.c_2 callback = (s0.c_2)callbacks.get(i);
                callback.c = insets;
                callback.d = insetsIgnoringVisibility;
                callback.c();
            }

        }
        return windowInsets;
    }

    // Kind 4 invokes a no-args constructor; any other kind allocates the class without a constructor.
    @Override
    public Object c()
    {
        switch(kind)
        {
        case 4:
        {
            Constructor constructor = (Constructor)target;
            try
            {
                return constructor.newInstance(null);
            }
            catch(InstantiationException exception)
            {
                throw new RuntimeException("Failed to invoke constructor '" + o4.c_2.b(constructor)
                        + "' with no args", exception);
            }
            catch(InvocationTargetException exception)
            {
                // Reports the wrapped cause rather than the reflection wrapper, so callers see the
                // constructor's own failure.
                throw new RuntimeException("Failed to invoke constructor '" + o4.c_2.b(constructor)
                        + "' with no args", exception.getCause());
            }
            catch(IllegalAccessException exception)
            {
                h accessHelper = o4.c_2.a;
                throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        exception);
            }
        }
        default:
        {
            Class type = (Class)target;
            try
            {
                // Any failure from m4.u_2.a, checked or not, is rewrapped with the type name.
                return m4.u_2.a.a(type);
            }
            catch(Exception exception)
            {
                throw new RuntimeException("Unable to create instance of " + type
                        + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        exception);
            }
        }
        }
    }

    /**
     * Turns committed content into a ClipData-based payload and hands it to t0_2.i for the edit
     * text. It returns true only when t0_2.i gives back null.
     */
    public boolean onCommitContent(c0.a_2 contentInfo, int flags, Bundle bundle)
    {
        final AppCompatEditText editText = (AppCompatEditText)target;
        // On API 25 and later with flag bit 1 set, e() runs on the content first. If that throws,
        // the commit is refused with false and nothing else happens.
        if(Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0)
        {
            try
            {
                ((r0.f_2)contentInfo.g).e();
            }
            catch(Exception exception)
            {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            final Parcelable linkUri = (Parcelable)((r0.f_2)contentInfo.g).c();
            // Copies the caller's bundle rather than changing it, so adding the extra never alters
            // the bundle passed in. A null bundle gets a fresh one.
            if(bundle == null)
                bundle = new Bundle();
            else
                bundle = new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
        }
        final r0.f_2 faLink;
        faLink = (r0.f_2)contentInfo.g;
        ClipData clipdata;
        clipdata = new ClipData(faLink.a(), new ClipData.Item(faLink.d()));
        p0.d_2 builder;
        // API 31 and later use p0.c_2, while older versions fill a p0.e_2 field by field. Both get
        // the same clip and the same value 2.
        if(Build.VERSION.SDK_INT >= 31)
        {
            builder = new p0.c_2(clipdata, 2);
        }
        else
        {
            p0.e_2 compatBuilder = new p0.e_2();
            compatBuilder.b = clipdata;
            compatBuilder.c = 2;
            builder = compatBuilder;
        }
        builder.d(faLink.f());
        builder.setExtras(bundle);
        if(t0_2.i(((View) (editText)), builder.build()) == null)
            return true;
        else
            return false;
    }

    @Override
    public Object get()
    {
        return new com.bumptech.glide.b_2((com.bumptech.glide.c_2)target);
    }

    @Override
    public EventListener create(Call call)
    {
        // Each call gets the listener that Util.a returns for the stored listener and that call.
        return Util.a((EventListener)target, call);
    }

}
