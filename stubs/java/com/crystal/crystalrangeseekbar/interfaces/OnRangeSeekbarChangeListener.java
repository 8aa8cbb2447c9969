// Replacement for CrystalRangeSeekbar's OnRangeSeekbarChangeListener: told the selected range (as Long values).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
