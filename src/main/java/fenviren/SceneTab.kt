/*
 * Names three scene tabs with the fixed indexes 0, 1 and 2.
 */
package fenviren

enum class SceneTab constructor(val index: Int) {
    ColorTab(0),
    TemperatureTab(1),
    EffectTab(2);

    companion object
}
