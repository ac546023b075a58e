package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownHelper {
    public AutoCompleteTextView autoCompleteTextView;
    public View endIconView;
}
