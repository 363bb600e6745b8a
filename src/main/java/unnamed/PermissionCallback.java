package unnamed;

import java.util.List;

public interface PermissionCallback {
    void onResult(com.permissionx.guolindev.request.u375c request, List<String> grantedList);
}
