package unnamed;

/**
 * The abstract component class Hilt generates for the activity level (UpIpApplication_HiltComponents'
 * ActivityC), which ViewModelClassMap, the activity component's view-model keys, extends. It declares
 * nothing: the entry points are on BaseActivity.
 */
public abstract class ComponentBase {
}
