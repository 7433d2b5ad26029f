// Small stand-in written for this project (not the original library):
// only the wheel-type enum is used by the app.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private ColorPickerView() {
    }
}
