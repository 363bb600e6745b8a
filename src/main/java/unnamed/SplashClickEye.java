/*
 * Singleton that shrinks a splash ad view into a small floating window and moves it from the
 * splash screen into another view hierarchy. Callers first call attach with the ad, its view and a
 * laid-out container; attach records the container size and computes the window size. show checks
 * that every part is present and then runs showClickEye, which animates the view's scale and
 * position inside the splash container. When the animation ends, the view is reparented at full
 * scale into a new FrameLayout placed on the target root at the same screen spot. reset clears the
 * ad and view, so show returns null until the next attach.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

/**
 * 开屏广告点睛工具
 */
public class SplashClickEye {

    /**
     * log tag
     */
    private static final String TAG = StringDecoder.decodeValue("");
    /**
     * singleton 单例
     */
    private volatile static SplashClickEye instance;
    /**
     * 最新的开屏Ad
     */
    private TTSplashAd splashAd;
    /**
     * 开屏点睛的view
     */
    private View clickEyeView;
    /**
     * 开屏点睛的view在屏幕上的坐标x y
     */
    private int[] viewLocation = new int[2];
    /**
     * 开关
     */
    private boolean enabled = false;
    /**
     * 显示点睛的显示配置参数
     */
    /**
     * 点睛距离容器左右边的边距
     */
    private int marginX;
    /**
     * 点睛距离容器底部的边距
     */
    private int marginBottom;
    /**
     * 取值SIDE_LEFT和SIDE_RIGHT
     */
    private int side;
    /**
     * 动画时长
     */
    private int animDuration;
    /**
     * 点睛显示在左侧
     */
    private static final int SIDE_LEFT = 0;
    /**
     * 点睛显示在右侧
     */
    private static final int SIDE_RIGHT = 1;
    /**
     * 点睛广告View的width
     */
    private int clickEyeWidth;
    /**
     * 点睛广告View的Height
     */
    private int clickEyeHeight;
    /**
     * 点睛广告父容器Width
     */
    private int containerWidth;
    /**
     * 点睛广告父容器Height
     */
    private int containerHeight;

    /**
     * Defaults: a 16dp side margin, a 100dp bottom margin, the right side and a 300 ms animation.
     * splashAd is still null here, so updateSize uses the screen-based size.
     */
    private SplashClickEye() {
        //根据屏幕计算出点睛广告的宽高
        updateSize();
        marginX = PxUtils.dip2px(16);
        marginBottom = PxUtils.dip2px(100);
        side = SIDE_RIGHT;
        animDuration = 300;//300毫秒
    }

    /**
     * 根据屏幕大小来计算点睛的大小 如果adn上报有配比则使用平台的
     */
    private void updateSize() {
        // The shorter screen edge is used, so the result is the same in portrait and landscape.
        int screenWidth = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        //如果adn上报有配比则使用平台的
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {
            clickEyeWidth = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[0]);
            clickEyeHeight = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[1]);
        } else {
            // Fallback is 30% of the short edge in a 9:16 portrait box: a 1080 px edge gives width
            // 324 and height 324*16/9 = 576. The height expression is integer arithmetic, so it
            // truncates before Math.round.
            clickEyeWidth = Math.round(screenWidth * 0.3f);
            clickEyeHeight = Math.round(clickEyeWidth * 16 / 9);
        }
    }

    public static SplashClickEye getInstance() {
        // The instance field is volatile, so a thread that skips the lock still sees a fully
        // constructed object.
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                if (instance == null) {
                    instance = new SplashClickEye();
                }
            }
        }
        return instance;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * 点睛动画
     *
     * @param clickEyeView      目标广告界面的view
     * @param splashContainer  目标广告界面的view的父容器
     * @param targetRootView    非开屏广告界面
     * @param clickEyeListener  操作监听
     * @return 新点睛广告容器
     */
    public ViewGroup showClickEye(View clickEyeView, ViewGroup splashContainer, final ViewGroup targetRootView, final ClickEyeListener clickEyeListener) {
        // Returns null without touching any view when the view or the target root is missing;
        // splashContainer is not checked here and must be non-null, because its size is read
        // below.
        if (clickEyeView == null || targetRootView == null) {
            return null;
        }
        final View targetView = clickEyeView;
        final ViewGroup targetParent = splashContainer;
        final ViewGroup targetRootParent = targetRootView;
        //在把要搬移的view从window中移除前，要提前记录好位置
        int clickEyeViewLocation[] = new int[2];
        // These screen coordinates are added back when the end position in the target root is
        // computed.
        targetView.getLocationOnScreen(clickEyeViewLocation);

        Context context = targetRootView.getContext();
        int targetWidth = targetView.getWidth();
        int targetHeight = targetView.getHeight();
        //广告容器的宽高 如果传递容器获取不到宽高则使用保留的宽高
        int containerWidth = targetParent.getWidth() == 0 ? this.containerWidth : targetParent.getWidth();
        int containerHeight = targetParent.getHeight() == 0 ? this.containerHeight : targetParent.getHeight();
        //动画的目标宽高计算
        float targetScale = clickEyeWidth / (float) targetWidth;
        float scaleY = clickEyeHeight / (float) targetHeight;
        //设置点睛的在广告界面上的目标位置
        float ylocation = containerHeight - marginBottom - clickEyeHeight;//依据点睛在底部来计算点睛在广告上的y
        float xlocation = side == SIDE_LEFT ? marginX : containerWidth - marginX - clickEyeWidth;

        //把目标广告view从父容器中移除
        TTSplashUtil.removeFromParent(targetView);
        //设置广告目标view的宽高位置等
        FrameLayout.LayoutParams targetLayoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
        targetParent.addView(targetView, targetLayoutParams);
        final FrameLayout decorView = new FrameLayout(context);//需要先把targetView添加到decorView，做过渡动画
        //开始移动targetView
        targetView.setPivotX(0);
        targetView.setPivotY(0);
        // Pivot at the top-left keeps that corner fixed while scaling, so x and y place the corner
        // exactly at the target; an OvershootInterpolator with tension 0 decelerates into the
        // target without overshooting it.
        targetView.animate()
                .scaleX(targetScale)
                .scaleY(scaleY)
                .x(xlocation)
                .y(ylocation)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (clickEyeListener != null) {
                            clickEyeListener.onStart(animDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Scale and position are reset because from here the view's size comes
                        // from the decorView's layout params, not from the animated scale.
                        TTSplashUtil.removeFromParent(targetView);
                        targetView.setScaleX(1);
                        targetView.setScaleY(1);
                        targetView.setX(0);
                        targetView.setY(0);
                        //从开屏界面移除开屏图片界面的targetView放到非开屏的targetView中
                        int targetRootLocation[] = new int[2];
                        targetRootParent.getLocationOnScreen(targetRootLocation);
                        // End position relative to the target root is the container target plus
                        // the view's original screen offset minus the root's screen offset: with y
                        // 1044, an original y of 0 and a root at screen y 72, this gives 972.
                        float targetX = (xlocation - targetRootLocation[0]) + clickEyeViewLocation[0];
                        float targetY = (ylocation - targetRootLocation[1]) + clickEyeViewLocation[1];
                        //把targetView先放到过渡的decorView中，然后移动到targetRootParent中。
                        decorView.addView(targetView, -1, -1);
                        FrameLayout.LayoutParams targetRootLayoutParams = new FrameLayout.LayoutParams(clickEyeWidth, clickEyeHeight);
                        targetRootParent.addView(decorView, targetRootLayoutParams);
                        // Translation, not layout margins, places the decorView inside the target
                        // root.
                        decorView.setTranslationX(targetX);
                        decorView.setTranslationY(targetY);
                        if (clickEyeListener != null) {
                            clickEyeListener.onEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
        // The decorView is returned at once while still empty; it receives the ad view and joins
        // the target root only when the animation ends.
        return decorView;
    }


    /*****************
     *        接口方法
     ******************/
    /**
     * 点睛开关
     *
     * @param enabled 是否开启
     */
    public void setEnabled(boolean enabled) {
        // Only stored here; show and showClickEye never read it, so callers must check isEnabled
        // themselves.
        this.enabled = enabled;
    }

    /**
     * 清理
     */
    public void reset() {
        // Clearing these makes show return null until attach is called again; the cached sizes and
        // the recorded location are kept.
        splashAd = null;
        clickEyeView = null;
    }

    /**
     * 先attach 避免一次性传参多
     *
     * @param splashAd                平台返回广告
     * @param clickEyeView            开屏点睛广告View
     * @param splashContainerForWidth ad的显示view每次都新创建，拿不到宽高，使用相同的来获取宽高，布局好会传递过来。
     */
    public void attach(TTSplashAd splashAd, View clickEyeView, View splashContainerForWidth) {
        this.splashAd = splashAd;
        this.clickEyeView = clickEyeView;
        // Stores the view's screen location in viewLocation and the container's size, which
        // showClickEye falls back to when the splash container reports zero; the container must
        // already be laid out, or these are zero.
        clickEyeView.getLocationOnScreen(viewLocation);
        containerWidth = splashContainerForWidth.getWidth();
        containerHeight = splashContainerForWidth.getHeight();
        // Recomputed after splashAd is set, so a size given by the platform replaces the
        // screen-based default.
        updateSize();
    }

    /**
     * 显示开屏点睛效果
     *
     * @param splashContainer 在点睛之前的开屏广告view的父容器
     * @param targetRootView   点睛动画完成后开屏广告view要加在的父容器
     * @param listener         点睛的动画回调
     * @return 新点睛广告容器viewGroup，动画完成就会直接加入到容器中展示点睛广告
     */
    public ViewGroup show(ViewGroup splashContainer, ViewGroup targetRootView, final ClickEyeListener listener) {
        // All four parts must be present; otherwise nothing is animated and null is returned.
        if (splashContainer != null
                && targetRootView != null
                && splashAd != null
                && clickEyeView != null) {
            return showClickEye(clickEyeView, splashContainer, targetRootView, listener);
        }
        return null;
    }

    /**
     * 返回点睛开关状态
     *
     * @return 是否开启
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 执行开屏点睛的监听
     */
    public interface ClickEyeListener {
        /**
         * Called as the animation starts, with its duration in milliseconds; onEnd follows once
         * the view sits in the target root.
         */
        void onStart(int animDuration);

        void onEnd();
    }
}
