// Stand-in for AndroidX's view model creation extras: a map of extra values.
package viewmodel.initializer;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
