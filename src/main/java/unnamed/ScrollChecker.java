/*
 * Walks the view tree beneath a touch point to decide whether the views there allow a gesture in
 * one vertical direction. Both canScrollAt methods follow the topmost visible child containing the
 * point, using isPointInChild to translate the point into that child's coordinates, and stop early
 * on a view that can still scroll or a child tagged "fixed"; canScrollDown and canScrollUp supply
 * the per-view test.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ScrollChecker {
    public static boolean canScrollAtPoint(@NonNull View view, PointF point, boolean ignoreChildrenScroll) {
        // A visible view that can still scroll down ends the walk with false before its children
        // are looked at.
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        PointF offset;
        if (!(view instanceof ViewGroup) || point == null) {
            // Leaf case: true when ignoreChildrenScroll is set, otherwise only if this view can
            // scroll up.
            return ignoreChildrenScroll || canScrollUp(view);
        }
        // A view ViewUtils reports as scroll-locked is treated as a leaf; its children are not
        // examined.
        if (ViewUtils.isScrollLocked(view)) {
            return ignoreChildrenScroll || canScrollUp(view);
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        offset = new PointF();
        for (int i = childCount - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (isPointInChild(group, child, point.x, point.y, offset)) {
                // A hit child tagged with the string "fixed" stops the walk with false without
                // being tested itself.
                if ("fixed".equals(child.getTag())) {
                    return false;
                }
                // The point is moved into the child's coordinates for the recursive call and moved
                // back afterwards, so the caller's PointF is unchanged; only the first hit child
                // is followed.
                point.offset(offset.x, offset.y);
                boolean result = canScrollAtPoint(child, point, ignoreChildrenScroll);
                point.offset(-offset.x, -offset.y);
                return result;
            }
        }
        return ignoreChildrenScroll || canScrollUp(view);
    }
    public static boolean canScrollAtPointTopDown(@NonNull View view, PointF point) {
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Here the leaf result is always true, so only a visible, upward-scrollable view or a
        // "fixed" child on the path yields false.
        if (!(view instanceof ViewGroup) || point == null) {
            return true;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        PointF offset = new PointF();
        // Topmost children are checked first
        for (int i = childCount; i > 0; i--) {
            View child = group.getChildAt(i - 1);
            if (isPointInChild(group, child, point.x, point.y, offset)) {
                if ("fixed".equals(child.getTag())) {
                    return false;
                }
                point.offset(offset.x, offset.y);
                boolean result = canScrollAtPointTopDown(child, point);
                point.offset(-offset.x, -offset.y);
                return result;
            }
        }
        return true;
    }
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF outRoot) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Adds the parent's scroll and subtracts the child's layout position, e.g. y 30 with
        // scrollY 100 and child top 50 gives 80; view translation is not applied.
        float[] pts = new float[] {
                x + (parent.getScrollX() - child.getLeft()),
                y + (parent.getScrollY() - child.getTop())
        };
        boolean isInChild = pts[0] >= 0f && pts[1] >= 0f && pts[0] < child.getWidth() && pts[1] < child.getHeight();
        if (isInChild && outRoot != null) {
            // outRoot gets the delta (50 in that example), which callers add before recursing and
            // subtract after.
            outRoot.set(pts[0] - x, pts[1] - y);
        }
        return isInChild;
    }
    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view; AbsListView absListView = (AbsListView) view;
                int childCount = group.getChildCount();
                boolean isLastChildScrolledAllTheWay = childCount <= 0
                        || absListView.getLastVisiblePosition() >= childCount - 1
                        && group.getChildAt(childCount - 1).getBottom() <= view.getPaddingBottom();
                return !isLastChildScrolledAllTheWay;
            } else {
                return !(view.getScrollY() >= 0);
            }
        } else {
            // Direction 1 asks about scrolling down; older platforms fall back to list positions
            // or the sign of scrollY.
            return view.canScrollVertically(1);
        }
    }
    public static boolean canScrollUp(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view; AbsListView absListView = (AbsListView) view;
                return group.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || group.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return !(view.getScrollY() <= 0);
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }
}
