package supercat765.Youtubers;

import net.minecraft.item.Item;

/** The companion mod's items, as that mod would define them. */
public class YTItems {
    public static Item Money = new Item("youtubers:money");
}
