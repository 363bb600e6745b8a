package unnamed;

import java.util.List;

/**
 * Called with the PermissionX explain scope and the list of granted permissions once a permission
 * request reports back.
 */
public interface PermissionCallback {
    void onResult(com.permissionx.guolindev.request.ExplainScope request, List<String> grantedList);
}
