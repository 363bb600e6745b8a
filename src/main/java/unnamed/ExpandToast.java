/*
 * Singleton top-of-screen toast with a custom layout. It is shown and hidden by calling the
 * Toast's internal mTN object through reflection. show swaps the view into mTN, calls its show
 * method and posts a message that the handler turns into hide() after 3500 ms. When the reflection
 * fails, show falls back to an ordinary long toast and hide falls back to cancel.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.obraren.company.base.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义的扩展Toast
 */
public class ExpandToast {


    private Toast toast;
    private Context context;
    private View view;
    private TextView titleView;
    private TextView descView;

    private static final int MSG_DISMISS = 0x11;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that first creates the instance.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DISMISS) {
                hide();
            }
        }
    };

    private Method hideMethod;
    private Object tnObject;
    private Method showMethod;

    public static volatile ExpandToast instance;

    /**
     * Double-checked locking on the volatile field builds a single instance; the context argument
     * is used only on the first call.
     */
    public static ExpandToast getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpandToast.class) {
                if (instance == null) {
                    instance = new ExpandToast(context);
                }
            }
        }
        return instance;
    }

    private ExpandToast(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 0);
        view = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.expand_toast_layout, null);
        titleView = view.findViewById(R.id.title);
        descView = view.findViewById(R.id.desc);
        toast.setView(view);


        // If any lookup here throws, hideMethod, tnObject or showMethod stay null, and later calls
        // take their catch branches.
        try {
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            tnObject = tnField.get(toast);
            showMethod = tnObject.getClass().getMethod("show");
            hideMethod = tnObject.getClass().getMethod("hide");

            Field mParamsField = tnObject.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) mParamsField.get(tnObject);
            mParams.windowAnimations = R.style.ex_toast;//设置动画
            mParams.height = DisplayUtils.dp2px(64.0F);

            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            // If hideMethod is null or invoke fails, the exception is caught and toast.cancel() is
            // called instead.
            hideMethod.invoke(tnObject);
        } catch (Exception e) {
            e.printStackTrace();
            toast.cancel();
        }
    }

    public void showSimple(String title, String desc) {
        Toast.makeText(context, title + " " + desc, Toast.LENGTH_SHORT).show();
    }


    public void show() {
        try {

            // Clearing a pending dismiss lets each show restart the 3500 ms timer.
            handler.removeMessages(MSG_DISMISS);

            Field nextViewField = tnObject.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            nextViewField.set(tnObject, toast.getView());
            showMethod.invoke(tnObject);

            Message message = Message.obtain();
            message.what = MSG_DISMISS;
            handler.sendMessageDelayed(message, 3500);
        } catch (Exception e) {
            e.printStackTrace();
            // 反射拿不到Toast内部对象时，按普通Toast显示
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
