// Calls BaseSlider's protected setActiveThumbIndex for app.tasks.MainThreadTask 24 (the slider's reset-active-thumb runnable).
package com.google.android.material.slider;

public final class SliderFields {
    private SliderFields() {
    }

    public static void setActiveThumbIndex(Slider slider, int index) {
        slider.setActiveThumbIndex(index);
    }
}
