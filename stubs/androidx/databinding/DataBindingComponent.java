// Stands in for androidx.databinding.DataBindingComponent of the AndroidX data-binding runtime
// (databinding-runtime is not served by Maven Central). The app's layouts use only static
// binding adapters, so the component carries no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
