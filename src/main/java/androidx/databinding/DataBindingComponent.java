package androidx.databinding;

/**
 * The app's binding component. It carries a getter for each class whose binding adapters are
 * instance methods; the app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
