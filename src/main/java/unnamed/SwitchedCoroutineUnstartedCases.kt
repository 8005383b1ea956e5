// Cases 3 (a list's indices into its items' keys, a guide model's selectedKeys) and 9 (a pick that sets a flag and
// moves a controller to its target) of SwitchedCoroutine, cut out as they stood: nothing in the tree starts them, and
// their types (GuideItem, the guide model's selectedKeys; PickEvent, TargetController) stand in no class of the tree.
// Not in the build (README, "Left out of the build").
package unnamed

class SwitchedCoroutineUnstartedCases {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            3 -> {
                val indices = value as List<Number>
                val items = state as MutableValue
                val list = ArrayList<String>()
                for (number in indices) {
                    // An index that yields no item, or an item with a null key, is skipped.
                    val item = ListUtils.getOrNull(number.toInt(), items.value as List<*>) as GuideItem?
                    val key = item?.key
                    if (key != null) {
                        list.add(key)
                    }
                }
                val keys = ListUtils.toList(list)
                val selectedKeys = (collector as ChannelGuideViewModel).selectedKeys
                selectedKeys.updateState(null, keys)
            }
            9 -> {
                val mp = value as PickEvent
                val flag = collector as MutableValue
                // The flag is set before the move is requested.
                flag.value = true
                val controller = state as TargetController
                controller.moveTo(mp.target)
            }
        }
    }
}
