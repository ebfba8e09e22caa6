package net.minecraft.tileentity;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class TileEntityChest extends TileEntity {
    public final ItemStack[] slots = new ItemStack[27];

    public void func_70299_a(int slot, ItemStack stack) {
        // No stack-limit cap and no markDirty here, unlike the vanilla chest.
        slots[slot] = stack;
    }

    public int func_70302_i_() {
        return slots.length;
    }

    /** Reads the position and the "Items" list, each stack with its "Slot". */
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        for (BinaryTag item : nbt.tag.getList("Items")) {
            CompoundBinaryTag stack = (CompoundBinaryTag) item;
            // There is no range check, unlike vanilla, which skips Slot values outside 0 to 26.
            slots[stack.getByte("Slot")] = ItemStack.func_77949_a(new NBTTagCompound(stack));
        }
    }

    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        ListBinaryTag.Builder<BinaryTag> items = ListBinaryTag.builder();
        for (int slot = 0; slot < slots.length; slot++)
            if (slots[slot] != null)
                items.add(slots[slot].func_77955_b(new NBTTagCompound()).tag.putByte("Slot", (byte) slot));
        nbt.tag = nbt.tag.put("Items", items.build());
    }
}
