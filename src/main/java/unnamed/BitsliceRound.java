/*
 * Advances a shared CipherState by one pass of a fixed boolean network built only from AND, OR,
 * XOR and NOT on its slice words, so every bit position of every word is an independent copy of
 * the same circuit. A BitsliceRound holds one reference to the state. Each call to transform reads
 * some words as inputs and reuses other words as scratch. It then XORs computed values into
 * long-lived words, and several of those are complemented afterwards. Words are overwritten and
 * reread many times inside one call, so the statement order is part of the logic, and each call
 * starts from whatever the previous call left behind.
 */
package unnamed;

/**
 * Bitsliced boolean network that updates the words of the shared state in place.
 */
final class BitsliceRound implements BlockTransform {

    /**
     * The state object that transform mutates in place. The constructor only assigns the
     * reference, so every other holder of the same CipherState sees each update. A null state is
     * not rejected here, but the first field access in transform would then throw
     * NullPointerException.
     */
    private CipherState state;

    /**
     * Binds the network to one state object; the round can be called repeatedly, and each call
     * advances that same object further.
     */
    BitsliceRound(CipherState state) {
	this.state = state;
    }

    /**
     * Every operation below is bitwise, so each bit position of the slice words is evaluated as
     * its own copy of the circuit and no carry or shift ever moves information between positions.
     */
    @Override
    public final void transform(byte[] src, byte[] dest) {
	// The first chain rebuilds slice91 from slice95, slice121 and slice28 before any of them is
	// overwritten further down. For a position with slice95=1, slice91=0, slice121=0 and
	// slice28=0, the three steps give 1, then 1 & ~0 = 1, then 0 ^ 1 = 1.
	state.slice91 = state.slice95 ^ state.slice91;
	state.slice91 = state.slice91 & ~state.slice121;
	state.slice91 = state.slice28 ^ state.slice91;
	// The chain continues into slice66 and slice46, and each step feeds on the value written just
	// before it, so swapping any two of these lines changes the result. slice46 ends as its old
	// value XORed with the chain output and then drives the block that follows.
	state.slice66 = state.slice91 ^ state.slice66;
	state.slice66 = state.slice123 & ~state.slice66;
	state.slice66 = state.slice177 ^ state.slice66;
	state.slice46 = state.slice66 ^ state.slice46;
	// From here slice46, slice164 and slice38 act as the three inputs of a small sub-network. The
	// words written below cache their AND and AND-NOT combinations so that later steps can reuse
	// them.
	state.slice66 = state.slice46 & ~state.slice164;
	state.slice177 = state.slice38 & state.slice66;
	state.slice123 = state.slice38 & ~state.slice46;
	state.slice91 = state.slice38 & state.slice46;
	state.slice28 = state.slice46 & state.slice164;
	// slice28 was just set to slice46 & slice164, so this equals slice164 & ~slice46. At a
	// position with slice164=1 and slice46=1, slice28=1 and the result is 0; with slice46=0 the
	// result is 1.
	state.slice95 = state.slice164 & ~state.slice28;
	state.slice131 = state.slice28 ^ state.slice131;
	// slice91 was slice38 & slice46, so XOR with slice28 (slice46 & slice164) gives slice46 &
	// (slice38 ^ slice164). For slice46=1, slice38=1 and slice164=1, both terms are 1 and the
	// result is 0.
	state.slice91 = state.slice28 ^ state.slice91;
	// slice33 must be taken from slice91 before the next line widens slice91 with an OR; taken
	// afterwards, slice76 & (slice91 | slice76) would collapse to slice76 itself.
	state.slice33 = state.slice76 & state.slice91;
	state.slice91 = state.slice91 | state.slice76;
	state.slice185 = state.slice38 & state.slice28;
	state.slice185 = state.slice46 ^ state.slice185;
	state.slice185 = state.slice185 | state.slice76;
	state.slice173 = state.slice28 ^ state.slice173;
	state.slice74 = state.slice76 & state.slice173;
	state.slice74 = state.slice131 ^ state.slice74;
	state.slice85 = state.slice173 | state.slice76;
	state.slice85 = state.slice131 ^ state.slice85;
	state.slice58 = state.slice46 ^ state.slice58;
	state.slice58 = state.slice76 & state.slice58;
	state.slice58 = state.slice173 ^ state.slice58;
	state.slice58 = state.slice58 & ~state.slice30;
	// slice173 is reused as scratch for slice46 | slice164. Its earlier XOR result has already
	// been read into slice74, slice85 and slice58, which is why those reads come first.
	state.slice173 = state.slice46 | state.slice164;
	state.slice131 = state.slice38 & ~state.slice173;
	state.slice131 = state.slice164 ^ state.slice131;
	state.slice131 = state.slice76 & state.slice131;
	state.slice187 = state.slice38 & state.slice173;
	// slice95 still holds slice164 & ~slice46 here, so slice187 becomes (slice38 & (slice46 |
	// slice164)) ^ (slice164 & ~slice46).
	state.slice187 = state.slice95 ^ state.slice187;
	state.slice94 = state.slice76 | state.slice187;
	// The incoming value of slice119 is read here, before slice119 is reassigned a few lines
	// below, so slice94 mixes that prior content into this branch.
	state.slice94 = state.slice119 ^ state.slice94;
	state.slice131 = state.slice187 ^ state.slice131;
	state.slice131 = state.slice131 & ~state.slice30;
	// The same AND is computed again because slice187 was replaced in between. The next line then
	// narrows slice173 from slice46 | slice164 to slice46 & ~slice164, so these two lines cannot
	// be swapped.
	state.slice187 = state.slice38 & state.slice173;
	state.slice173 = state.slice173 & ~state.slice164;
	state.slice187 = state.slice173 ^ state.slice187;
	state.slice187 = state.slice76 | state.slice187;
	state.slice119 = state.slice38 & ~state.slice173;
	state.slice119 = state.slice66 ^ state.slice119;
	state.slice119 = state.slice119 & ~state.slice76;
	state.slice99 = state.slice164 & ~state.slice46;
	// slice6 takes its incoming value XORed with slice99 (slice164 & ~slice46). That updated value
	// is read by three later steps before slice6 is reassigned in the slice24 group.
	state.slice6 = state.slice99 ^ state.slice6;
	state.slice73 = state.slice6 & ~state.slice76;
	state.slice73 = state.slice123 ^ state.slice73;
	state.slice73 = state.slice30 | state.slice73;
	state.slice73 = state.slice94 ^ state.slice73;
	state.slice94 = state.slice6 & ~state.slice76;
	state.slice94 = state.slice46 ^ state.slice94;
	state.slice94 = state.slice30 | state.slice94;
	state.slice123 = state.slice38 & state.slice99;
	state.slice123 = state.slice173 ^ state.slice123;
	state.slice119 = state.slice123 ^ state.slice119;
	state.slice119 = state.slice30 | state.slice119;
	// slice173 now becomes the XOR of slice46 and slice164, the last pairwise combination of these
	// two words. The rebuilds of slice185, slice187 and slice74 below each mask it with slice38.
	state.slice173 = state.slice46 ^ state.slice164;
	state.slice177 = state.slice173 ^ state.slice177;
	state.slice185 = state.slice177 ^ state.slice185;
	state.slice58 = state.slice185 ^ state.slice58;
	state.slice185 = state.slice38 & ~state.slice173;
	state.slice185 = state.slice95 ^ state.slice185;
	state.slice187 = state.slice185 ^ state.slice187;
	state.slice119 = state.slice187 ^ state.slice119;
	state.slice187 = state.slice38 & ~state.slice173;
	state.slice187 = state.slice66 ^ state.slice187;
	state.slice187 = state.slice76 & state.slice187;
	state.slice187 = state.slice6 ^ state.slice187;
	state.slice187 = state.slice187 & ~state.slice30;
	// slice54 is read here and in the next group as a mask, still holding its value from before
	// the later XOR into it, so moving this block below that update would change the result.
	state.slice187 = state.slice74 ^ state.slice187;
	state.slice187 = state.slice54 & ~state.slice187;
	state.slice74 = state.slice38 & state.slice173;
	state.slice74 = state.slice66 ^ state.slice74;
	state.slice74 = state.slice74 & ~state.slice76;
	state.slice74 = state.slice28 ^ state.slice74;
	state.slice74 = state.slice74 & ~state.slice30;
	state.slice74 = state.slice85 ^ state.slice74;
	state.slice74 = state.slice74 & state.slice54;
	state.slice74 = state.slice119 ^ state.slice74;
	// The network value built in slice74 is XORed into slice129, which keeps its old content
	// instead of being replaced. slice129 then selects the slice143 to slice146 groups, and it is
	// XORed again and complemented near the end.
	state.slice129 = state.slice74 ^ state.slice129;
	// slice143 is masked by the just-updated slice129. For slice143=1 and slice129=0 at a
	// position, the AND gives 0 and the next line leaves just slice52 there.
	state.slice143 = state.slice143 & state.slice129;
	state.slice143 = state.slice52 ^ state.slice143;
	state.slice52 = state.slice129 & state.slice126;
	state.slice52 = state.slice90 ^ state.slice52;
	state.slice49 = state.slice129 & state.slice49;
	state.slice49 = state.slice8 ^ state.slice49;
	state.slice49 = state.slice161 & state.slice49;
	state.slice60 = state.slice129 | state.slice60;
	state.slice60 = state.slice126 ^ state.slice60;
	state.slice49 = state.slice60 ^ state.slice49;
	// slice38 still has the value it had on entry; it is repurposed only much later, after its
	// final read as an input.
	state.slice49 = state.slice49 ^ state.slice38;
	// slice49 and slice64 now form a pair whose AND, AND-NOT, XOR and OR are cached in reused
	// words. slice126 equals slice64 & ~slice49 because slice60 is slice49 & slice64, and this
	// matches slice85 a few lines below.
	state.slice60 = state.slice49 & state.slice64;
	state.slice126 = state.slice64 & ~state.slice60;
	state.slice8 = state.slice49 & ~state.slice64;
	state.slice90 = state.slice14 & state.slice49;
	state.slice74 = state.slice49 ^ state.slice64;
	state.slice119 = state.slice64 | state.slice49;
	state.slice85 = state.slice64 & ~state.slice49;
	state.slice128 = state.slice129 & ~state.slice128;
	state.slice128 = state.slice3 ^ state.slice128;
	state.slice128 = state.slice161 & ~state.slice128;
	state.slice128 = state.slice143 ^ state.slice128;
	state.slice24 = state.slice128 ^ state.slice24;
	// After the XOR, slice24 is paired with slice86, and OR followed by XOR with slice86 leaves
	// slice24 & ~slice86. For example, slice24=1 and slice86=0 give 1, then 1 ^ 0 = 1; slice24=1
	// and slice86=1 give 1 ^ 1 = 0.
	state.slice128 = state.slice24 | state.slice86;
	state.slice128 = state.slice86 ^ state.slice128;
	state.slice128 = state.slice128 & ~state.slice44;
	state.slice143 = ~state.slice24;
	state.slice3 = state.slice86 & ~state.slice24;
	state.slice3 = state.slice44 | state.slice3;
	state.slice66 = state.slice86 ^ state.slice24;
	state.slice6 = state.slice66 & state.slice44;
	state.slice185 = state.slice24 | state.slice86;
	state.slice150 = state.slice150 & state.slice129;
	state.slice150 = state.slice168 ^ state.slice150;
	state.slice150 = state.slice161 & ~state.slice150;
	state.slice65 = state.slice129 & ~state.slice65;
	state.slice65 = state.slice17 ^ state.slice65;
	state.slice150 = state.slice65 ^ state.slice150;
	// slice93 keeps its prior value XORed with the chain and is read again much later for
	// slice184, slice31 and slice95.
	state.slice93 = state.slice150 ^ state.slice93;
	state.slice150 = state.slice93 & ~state.slice122;
	state.slice65 = state.slice93 & ~state.slice122;
	state.slice146 = state.slice146 & state.slice129;
	state.slice146 = state.slice165 ^ state.slice146;
	state.slice146 = state.slice161 & ~state.slice146;
	state.slice146 = state.slice52 ^ state.slice146;
	// slice42 accumulates the slice146 chain. slice52 is reassigned right after, so it no longer
	// holds the intermediate used just above in computing slice146.
	state.slice42 = state.slice146 ^ state.slice42;
	state.slice146 = state.slice124 & ~state.slice42;
	state.slice52 = ~state.slice42;
	// These lines rebuild slice165 from slice38, slice173 (currently slice46 ^ slice164),
	// slice164, slice76 and slice123. They then fold it through slice131 and slice187 so that the
	// combined result lands in slice121 by XOR.
	state.slice165 = state.slice38 & ~state.slice173;
	state.slice165 = state.slice164 ^ state.slice165;
	state.slice165 = state.slice165 | state.slice76;
	state.slice165 = state.slice123 ^ state.slice165;
	state.slice131 = state.slice165 ^ state.slice131;
	state.slice187 = state.slice131 ^ state.slice187;
	// slice121 was an input at the start of the call and is updated here. Every later read,
	// including the many masks right below, sees the new value, and slice121 is XORed once more
	// near the end of the routine.
	state.slice121 = state.slice187 ^ state.slice121;
	// Each group from here has the same shape: an incoming word is masked by slice121 with AND,
	// AND-NOT or OR, XORed with a partner word, optionally gated by slice97 and slice83, and then
	// XORed into a long-lived word. slice179 is read as a partner here before it is reassigned in
	// the next line, which keeps its old value in the mix.
	state.slice183 = state.slice183 & ~state.slice121;
	state.slice183 = state.slice179 ^ state.slice183;
	state.slice179 = state.slice121 | state.slice88;
	state.slice179 = state.slice125 ^ state.slice179;
	state.slice179 = state.slice97 & ~state.slice179;
	state.slice179 = state.slice0 ^ state.slice179;
	state.slice179 = state.slice179 | state.slice83;
	state.slice96 = state.slice96 & ~state.slice121;
	state.slice96 = state.slice138 ^ state.slice96;
	state.slice96 = state.slice97 & ~state.slice96;
	state.slice142 = state.slice121 & ~state.slice142;
	state.slice142 = state.slice163 ^ state.slice142;
	state.slice138 = state.slice88 & ~state.slice121;
	state.slice138 = state.slice163 ^ state.slice138;
	state.slice92 = state.slice121 | state.slice92;
	state.slice92 = state.slice180 ^ state.slice92;
	state.slice92 = state.slice97 & ~state.slice92;
	state.slice92 = state.slice142 ^ state.slice92;
	state.slice48 = state.slice121 | state.slice48;
	state.slice48 = state.slice43 ^ state.slice48;
	state.slice48 = state.slice48 & state.slice97;
	state.slice48 = state.slice138 ^ state.slice48;
	state.slice48 = state.slice48 | state.slice83;
	state.slice48 = state.slice92 ^ state.slice48;
	// slice132 accumulates the slice48 chain and selects a long block built on the slice49/slice64
	// pair and slice14. Each combination below masks one of the cached pair values with slice132.
	state.slice132 = state.slice48 ^ state.slice132;
	state.slice48 = state.slice132 & ~state.slice49;
	state.slice48 = state.slice85 ^ state.slice48;
	state.slice48 = state.slice14 & state.slice48;
	state.slice92 = state.slice132 & ~state.slice49;
	state.slice92 = state.slice49 ^ state.slice92;
	state.slice48 = state.slice92 ^ state.slice48;
	state.slice138 = state.slice132 & state.slice60;
	state.slice138 = state.slice74 ^ state.slice138;
	state.slice90 = state.slice138 ^ state.slice90;
	state.slice43 = state.slice132 & ~state.slice60;
	state.slice142 = state.slice43 & ~state.slice14;
	state.slice142 = state.slice138 ^ state.slice142;
	state.slice43 = state.slice14 | state.slice43;
	state.slice43 = state.slice92 ^ state.slice43;
	// slice119 is slice64 | slice49 at this point, so (slice132 & ~slice119) ^ slice119 equals
	// slice119 | slice132. For example, slice119=0 and slice132=1 give 1 ^ 0 = 1.
	state.slice92 = state.slice132 & ~state.slice119;
	state.slice92 = state.slice119 ^ state.slice92;
	state.slice92 = state.slice92 | state.slice14;
	state.slice138 = state.slice132 & state.slice119;
	state.slice138 = state.slice8 ^ state.slice138;
	state.slice180 = state.slice132 & state.slice49;
	state.slice180 = state.slice74 ^ state.slice180;
	// In the same way slice74 becomes slice64 | slice132, replacing the XOR of slice49 and slice64
	// it held until now. slice163 is built from the same AND-NOT before slice74 changes again.
	state.slice74 = state.slice132 & ~state.slice64;
	state.slice74 = state.slice64 ^ state.slice74;
	state.slice163 = state.slice132 & ~state.slice64;
	state.slice163 = state.slice163 & ~state.slice14;
	state.slice163 = state.slice74 ^ state.slice163;
	state.slice74 = state.slice132 & state.slice60;
	state.slice0 = state.slice132 & state.slice85;
	state.slice0 = state.slice64 ^ state.slice0;
	state.slice125 = state.slice132 & ~state.slice60;
	state.slice125 = state.slice85 ^ state.slice125;
	state.slice187 = state.slice132 & state.slice8;
	state.slice131 = state.slice132 & state.slice64;
	state.slice131 = state.slice8 ^ state.slice131;
	state.slice131 = state.slice131 & ~state.slice14;
	state.slice131 = state.slice180 ^ state.slice131;
	// slice180 is reused for the three-way XOR of slice49, slice132 and slice14, after its
	// previous value has been consumed by slice131.
	state.slice180 = state.slice49 ^ state.slice132;
	state.slice180 = state.slice180 ^ state.slice14;
	// slice126 (slice64 & ~slice49) is XORed with slice132 in place and then gated by slice14.
	// slice74 at this point holds slice132 & slice60.
	state.slice126 = state.slice126 ^ state.slice132;
	state.slice126 = state.slice14 & ~state.slice126;
	state.slice126 = state.slice74 ^ state.slice126;
	state.slice119 = state.slice132 & ~state.slice119;
	state.slice119 = state.slice14 | state.slice119;
	state.slice119 = state.slice0 ^ state.slice119;
	state.slice60 = state.slice132 & state.slice60;
	state.slice60 = state.slice64 ^ state.slice60;
	state.slice60 = state.slice14 & state.slice60;
	state.slice60 = state.slice74 ^ state.slice60;
	// slice88 is XORed with slice121 in place and then reused three times as scratch. slice96
	// consumes this XOR first, so moving a reuse above it would change slice96.
	state.slice88 = state.slice88 ^ state.slice121;
	state.slice96 = state.slice88 ^ state.slice96;
	state.slice88 = state.slice121 | state.slice181;
	state.slice88 = state.slice18 ^ state.slice88;
	state.slice141 = state.slice88 ^ state.slice141;
	state.slice141 = state.slice141 & ~state.slice83;
	// slice164, one of the first inputs, is updated from the slice182/slice184 chain. Its new
	// value is the mask used throughout the slice54 and slice32 blocks.
	state.slice88 = state.slice182 & ~state.slice121;
	state.slice88 = state.slice184 ^ state.slice88;
	state.slice164 = state.slice88 ^ state.slice164;
	state.slice88 = ~state.slice164;
	state.slice18 = state.slice87 & state.slice121;
	state.slice18 = state.slice57 ^ state.slice18;
	// slice34 accumulates the slice18 chain and forms a pair with slice124. The words below cache
	// their AND, both AND-NOTs, XOR, OR and complement; for example, slice177 = (slice34 |
	// slice124) & ~slice124 = slice34 & ~slice124.
	state.slice34 = state.slice18 ^ state.slice34;
	state.slice18 = state.slice34 & ~state.slice124;
	state.slice0 = state.slice124 & ~state.slice34;
	state.slice8 = state.slice34 & state.slice124;
	state.slice165 = state.slice124 & ~state.slice8;
	state.slice123 = state.slice34 ^ state.slice124;
	state.slice17 = state.slice123 & state.slice42;
	state.slice168 = ~state.slice34;
	state.slice95 = state.slice34 | state.slice124;
	state.slice177 = state.slice95 & ~state.slice124;
	state.slice157 = state.slice121 | state.slice157;
	state.slice157 = state.slice114 ^ state.slice157;
	state.slice157 = state.slice157 & state.slice97;
	// slice182 is masked by slice121 only after it has served as the AND-NOT source for slice88.
	// slice108 then accumulates the result and is paired with slice122 and slice93.
	state.slice182 = state.slice121 & ~state.slice182;
	state.slice182 = state.slice184 ^ state.slice182;
	state.slice108 = state.slice182 ^ state.slice108;
	state.slice182 = state.slice108 & state.slice122;
	state.slice184 = state.slice108 & ~state.slice93;
	state.slice166 = state.slice121 | state.slice166;
	state.slice166 = state.slice162 ^ state.slice166;
	state.slice144 = state.slice166 ^ state.slice144;
	state.slice141 = state.slice144 ^ state.slice141;
	// slice20 accumulates slice141, which already includes slice144, and later forms a pair with
	// slice12.
	state.slice20 = state.slice141 ^ state.slice20;
	state.slice19 = state.slice19 & state.slice121;
	state.slice19 = state.slice181 ^ state.slice19;
	state.slice19 = state.slice97 & ~state.slice19;
	state.slice19 = state.slice183 ^ state.slice19;
	state.slice19 = state.slice19 & ~state.slice83;
	state.slice19 = state.slice96 ^ state.slice19;
	// slice135 accumulates the slice19 chain and, together with slice26, becomes one of the two
	// selector words for the long slice2 block below.
	state.slice135 = state.slice19 ^ state.slice135;
	state.slice19 = state.slice135 & state.slice24;
	state.slice162 = state.slice162 & ~state.slice121;
	state.slice162 = state.slice70 ^ state.slice162;
	state.slice157 = state.slice162 ^ state.slice157;
	// slice179 collects two chains and then the incoming slice46, which is read here before
	// slice46 is reassigned a few lines below. slice179 then pairs with slice44.
	state.slice179 = state.slice157 ^ state.slice179;
	state.slice179 = state.slice179 ^ state.slice46;
	state.slice157 = state.slice179 | state.slice44;
	state.slice162 = state.slice179 & state.slice44;
	state.slice70 = ~state.slice179;
	state.slice87 = state.slice121 | state.slice87;
	state.slice87 = state.slice57 ^ state.slice87;
	// slice149 accumulates slice87, and slice87 is reassigned right after. slice149 is later a
	// mask throughout the slice2 block and is updated again there.
	state.slice149 = state.slice87 ^ state.slice149;
	state.slice87 = ~state.slice149;
	// slice173 still holds slice46 ^ slice164 as computed with slice164's earlier value, even
	// though slice164 has since been updated. These lines finish the first network and feed
	// slice9.
	state.slice173 = state.slice38 & state.slice173;
	state.slice173 = state.slice99 ^ state.slice173;
	state.slice173 = state.slice76 & state.slice173;
	// slice46 and slice38 are read one last time with their entry values. slice38 is reassigned
	// afterwards, so this block must stay before that reassignment.
	state.slice46 = state.slice38 & ~state.slice46;
	state.slice46 = state.slice28 ^ state.slice46;
	state.slice173 = state.slice46 ^ state.slice173;
	state.slice173 = state.slice30 | state.slice173;
	state.slice33 = state.slice46 ^ state.slice33;
	state.slice173 = state.slice33 ^ state.slice173;
	state.slice173 = state.slice54 & ~state.slice173;
	state.slice173 = state.slice58 ^ state.slice173;
	// slice9 accumulates the result and pairs with slice89. From here slice173, slice58, slice28,
	// slice38 and slice76 are all reused as scratch for combinations of slice9, slice89, slice115
	// and slice112.
	state.slice9 = state.slice173 ^ state.slice9;
	state.slice173 = state.slice9 | state.slice89;
	state.slice58 = state.slice115 | state.slice173;
	state.slice58 = state.slice9 ^ state.slice58;
	state.slice33 = state.slice173 & state.slice112;
	state.slice173 = state.slice112 & ~state.slice173;
	state.slice173 = state.slice58 ^ state.slice173;
	state.slice58 = state.slice89 & ~state.slice9;
	// slice58 is slice89 & ~slice9, so slice89 & ~slice58 equals slice89 & slice9. With slice89=1
	// and slice9=1, slice58=0 and the result is 1.
	state.slice28 = state.slice89 & ~state.slice58;
	state.slice133 = state.slice58 ^ state.slice133;
	state.slice133 = state.slice133 & ~state.slice112;
	state.slice133 = state.slice158 ^ state.slice133;
	state.slice118 = state.slice58 ^ state.slice118;
	state.slice38 = state.slice9 & ~state.slice89;
	state.slice76 = state.slice112 & ~state.slice38;
	state.slice76 = state.slice118 ^ state.slice76;
	state.slice35 = state.slice76 ^ state.slice35;
	state.slice153 = state.slice38 ^ state.slice153;
	state.slice153 = state.slice112 & ~state.slice153;
	state.slice153 = state.slice28 ^ state.slice153;
	state.slice153 = state.slice134 & ~state.slice153;
	// slice38 is slice9 & ~slice89 here, so slice89 | slice38 equals slice89 | slice9.
	state.slice28 = state.slice89 | state.slice38;
	state.slice76 = state.slice9 ^ state.slice89;
	state.slice118 = state.slice76 & ~state.slice115;
	state.slice118 = state.slice76 ^ state.slice118;
	state.slice118 = state.slice118 & state.slice112;
	state.slice118 = state.slice158 ^ state.slice118;
	state.slice118 = state.slice134 & ~state.slice118;
	state.slice118 = state.slice173 ^ state.slice118;
	state.slice118 = state.slice63 | state.slice118;
	// slice109 accumulates slice9 ^ slice89, which slice76 holds. The next two lines give slice109
	// & slice112, because (x & ~y) ^ x = x & y, and slice158 gets the same value before slice109
	// itself is replaced.
	state.slice109 = state.slice76 ^ state.slice109;
	state.slice173 = state.slice109 & ~state.slice112;
	state.slice173 = state.slice109 ^ state.slice173;
	state.slice158 = state.slice109 & state.slice112;
	state.slice109 = state.slice112 & ~state.slice109;
	state.slice109 = state.slice58 ^ state.slice109;
	state.slice58 = state.slice115 | state.slice76;
	state.slice58 = state.slice38 ^ state.slice58;
	state.slice58 = state.slice112 & ~state.slice58;
	state.slice38 = state.slice76 ^ state.slice115;
	state.slice33 = state.slice38 ^ state.slice33;
	state.slice153 = state.slice33 ^ state.slice153;
	state.slice118 = state.slice153 ^ state.slice118;
	// slice26 accumulates the slice118 network and selects the long block that follows, which
	// masks cached combinations of slice34, slice124 and slice42 with it. slice118 is reused at
	// once for slice135 & ~slice26.
	state.slice26 = state.slice118 ^ state.slice26;
	state.slice118 = state.slice135 & ~state.slice26;
	state.slice33 = state.slice26 & state.slice95;
	state.slice38 = state.slice26 & state.slice18;
	state.slice38 = state.slice177 ^ state.slice38;
	state.slice99 = state.slice26 & state.slice34;
	state.slice99 = state.slice123 ^ state.slice99;
	state.slice99 = state.slice99 & state.slice42;
	state.slice57 = state.slice26 ^ state.slice135;
	state.slice96 = state.slice26 & state.slice124;
	state.slice96 = state.slice34 ^ state.slice96;
	state.slice183 = state.slice96 & ~state.slice42;
	state.slice181 = state.slice26 & ~state.slice34;
	state.slice181 = state.slice18 ^ state.slice181;
	state.slice181 = state.slice181 & ~state.slice42;
	state.slice177 = state.slice26 & ~state.slice177;
	state.slice177 = state.slice0 ^ state.slice177;
	state.slice177 = state.slice177 & ~state.slice42;
	state.slice18 = state.slice26 & ~state.slice8;
	state.slice18 = state.slice95 ^ state.slice18;
	state.slice141 = state.slice26 & state.slice124;
	state.slice183 = state.slice141 ^ state.slice183;
	state.slice141 = state.slice26 & ~state.slice165;
	state.slice141 = state.slice123 ^ state.slice141;
	state.slice144 = state.slice42 | state.slice141;
	state.slice166 = state.slice26 & ~state.slice34;
	state.slice166 = state.slice124 ^ state.slice166;
	// slice114 and slice166 start from the same OR but diverge. slice114 is later XORed with
	// slice26 & ~slice165, and slice166 with the slice96 value.
	state.slice114 = state.slice42 | state.slice166;
	state.slice166 = state.slice42 | state.slice166;
	state.slice0 = state.slice26 & state.slice0;
	state.slice0 = state.slice42 | state.slice0;
	// slice26 and slice135 are combined into AND, OR and AND-NOT forms. slice101 is (slice26 |
	// slice135) & ~slice135 = slice26 & ~slice135, the same as slice139. slice147 and slice154
	// start equal but are modified differently later.
	state.slice175 = state.slice26 & state.slice135;
	state.slice71 = state.slice135 & ~state.slice175;
	state.slice104 = state.slice105 & state.slice175;
	state.slice127 = state.slice26 | state.slice135;
	state.slice101 = state.slice127 & ~state.slice135;
	state.slice139 = state.slice26 & ~state.slice135;
	state.slice147 = state.slice105 & state.slice139;
	state.slice154 = state.slice105 & state.slice139;
	state.slice156 = state.slice26 & ~state.slice165;
	state.slice156 = state.slice95 ^ state.slice156;
	state.slice0 = state.slice156 ^ state.slice0;
	state.slice144 = state.slice156 ^ state.slice144;
	// slice95 is still slice34 | slice124 here, and (slice26 & ~slice95) ^ slice95 equals slice26
	// | slice95. For slice26=1 and slice95=0 this gives 1 ^ 0 = 1.
	state.slice156 = state.slice26 & ~state.slice95;
	state.slice156 = state.slice95 ^ state.slice156;
	state.slice156 = state.slice42 | state.slice156;
	state.slice156 = state.slice33 ^ state.slice156;
	state.slice33 = state.slice26 & ~state.slice165;
	state.slice72 = state.slice42 | state.slice33;
	state.slice72 = state.slice141 ^ state.slice72;
	state.slice114 = state.slice33 ^ state.slice114;
	state.slice33 = state.slice26 & ~state.slice123;
	state.slice141 = state.slice33 & ~state.slice42;
	state.slice141 = state.slice18 ^ state.slice141;
	state.slice17 = state.slice33 ^ state.slice17;
	state.slice33 = state.slice26 & ~state.slice124;
	state.slice33 = state.slice124 ^ state.slice33;
	state.slice33 = state.slice33 & ~state.slice42;
	state.slice33 = state.slice96 ^ state.slice33;
	state.slice96 = state.slice26 & ~state.slice34;
	state.slice96 = state.slice123 ^ state.slice96;
	state.slice166 = state.slice96 ^ state.slice166;
	// slice42 is overwritten only after all its reads as an OR or AND-NOT mask in this block, so
	// every such use above must stay above this line.
	state.slice42 = state.slice96 & ~state.slice42;
	state.slice42 = state.slice38 ^ state.slice42;
	state.slice177 = state.slice96 ^ state.slice177;
	state.slice95 = state.slice26 & state.slice95;
	state.slice95 = state.slice8 ^ state.slice95;
	state.slice146 = state.slice95 ^ state.slice146;
	// slice95 and slice8 are reused for the slice9/slice115 network once their slice34/slice124
	// values have been read. slice146 has already consumed slice95.
	state.slice95 = state.slice9 & ~state.slice115;
	state.slice8 = state.slice95 & state.slice112;
	state.slice8 = state.slice134 & state.slice8;
	state.slice8 = state.slice173 ^ state.slice8;
	state.slice8 = state.slice63 | state.slice8;
	state.slice173 = state.slice9 & state.slice89;
	state.slice36 = state.slice173 ^ state.slice36;
	state.slice36 = state.slice36 & state.slice112;
	state.slice173 = state.slice9 & ~state.slice115;
	state.slice173 = state.slice76 ^ state.slice173;
	state.slice58 = state.slice173 ^ state.slice58;
	state.slice58 = state.slice134 & ~state.slice58;
	state.slice58 = state.slice109 ^ state.slice58;
	state.slice58 = state.slice63 & state.slice58;
	state.slice58 = state.slice153 ^ state.slice58;
	// slice30 accumulates the slice58 result. The first network read slice30 as a mask with its
	// incoming value; from here the updated value is paired with slice44 and slice179.
	state.slice30 = state.slice58 ^ state.slice30;
	state.slice58 = state.slice44 ^ state.slice30;
	state.slice153 = state.slice44 & state.slice30;
	state.slice109 = state.slice44 & ~state.slice30;
	// slice109 is slice44 & ~slice30, so this OR gives slice30 | slice44. Likewise slice96 below
	// is slice30 & ~(slice30 & ~slice44) = slice30 & slice44.
	state.slice173 = state.slice30 | state.slice109;
	state.slice173 = state.slice173 & ~state.slice179;
	state.slice76 = state.slice30 & ~state.slice44;
	state.slice96 = state.slice30 & ~state.slice76;
	state.slice38 = state.slice96 & ~state.slice179;
	state.slice123 = state.slice179 | state.slice96;
	state.slice18 = state.slice44 | state.slice30;
	state.slice111 = ~state.slice30;
	state.slice69 = state.slice115 | state.slice9;
	state.slice69 = state.slice28 ^ state.slice69;
	state.slice28 = state.slice112 | state.slice69;
	state.slice28 = state.slice95 ^ state.slice28;
	state.slice28 = state.slice134 & state.slice28;
	state.slice28 = state.slice133 ^ state.slice28;
	state.slice8 = state.slice28 ^ state.slice8;
	// slice40 accumulates and slice8 becomes its complement. slice40 then serves as an OR or
	// AND-NOT mask in the slice2 block.
	state.slice40 = state.slice8 ^ state.slice40;
	state.slice8 = ~state.slice40;
	state.slice36 = state.slice69 ^ state.slice36;
	state.slice36 = state.slice134 & state.slice36;
	state.slice158 = state.slice69 ^ state.slice158;
	state.slice36 = state.slice158 ^ state.slice36;
	state.slice36 = state.slice36 & ~state.slice63;
	state.slice36 = state.slice35 ^ state.slice36;
	// slice12 accumulates the slice36 chain and pairs with slice20. slice28 below is (slice12 &
	// ~slice20) | slice20 = slice12 | slice20.
	state.slice12 = state.slice36 ^ state.slice12;
	state.slice36 = state.slice20 & ~state.slice12;
	state.slice35 = state.slice36 & ~state.slice122;
	state.slice158 = state.slice12 ^ state.slice20;
	state.slice69 = state.slice12 & ~state.slice20;
	state.slice28 = state.slice69 | state.slice20;
	state.slice133 = ~state.slice12;
	state.slice95 = state.slice20 & state.slice12;
	// slice46 and slice91 still hold values built in the first network, where slice91 is (slice46
	// & (slice38 ^ slice164)) | slice76 in terms of those early inputs. Their XOR starts the chain
	// that feeds slice61.
	state.slice91 = state.slice46 ^ state.slice91;
	state.slice94 = state.slice91 ^ state.slice94;
	state.slice94 = state.slice54 & state.slice94;
	state.slice94 = state.slice73 ^ state.slice94;
	// slice61 accumulates the slice94 result and selects the next block. Each line masks slice61
	// with a partner such as slice100, slice39, slice136 or slice171 and XORs in another word,
	// with slice15, slice31 and slice23 as gates.
	state.slice61 = state.slice94 ^ state.slice61;
	state.slice94 = state.slice61 & ~state.slice100;
	state.slice94 = state.slice136 ^ state.slice94;
	state.slice73 = state.slice61 & ~state.slice39;
	state.slice73 = state.slice1 ^ state.slice73;
	state.slice73 = state.slice73 & ~state.slice15;
	state.slice73 = state.slice81 ^ state.slice73;
	state.slice91 = state.slice61 & ~state.slice39;
	state.slice91 = state.slice39 ^ state.slice91;
	state.slice91 = state.slice31 | state.slice91;
	state.slice46 = state.slice61 & state.slice136;
	state.slice46 = state.slice39 ^ state.slice46;
	state.slice98 = state.slice61 & state.slice171;
	state.slice98 = state.slice155 ^ state.slice98;
	state.slice113 = state.slice98 ^ state.slice113;
	state.slice98 = state.slice61 & ~state.slice136;
	state.slice98 = state.slice1 ^ state.slice98;
	state.slice68 = state.slice61 & state.slice171;
	state.slice91 = state.slice68 ^ state.slice91;
	state.slice91 = state.slice23 & state.slice91;
	state.slice68 = state.slice61 & ~state.slice186;
	state.slice68 = state.slice15 | state.slice68;
	state.slice68 = state.slice46 ^ state.slice68;
	state.slice46 = state.slice61 & ~state.slice100;
	state.slice46 = state.slice155 ^ state.slice46;
	state.slice13 = state.slice61 & state.slice171;
	state.slice13 = state.slice100 ^ state.slice13;
	state.slice13 = state.slice31 | state.slice13;
	state.slice151 = state.slice61 & ~state.slice151;
	state.slice151 = state.slice130 ^ state.slice151;
	// slice159 accumulates the slice151 chain. Together with slice86, slice24 and slice44 it
	// drives a block whose scratch names are reused many times, so the value a name holds changes
	// every few lines.
	state.slice159 = state.slice151 ^ state.slice159;
	state.slice151 = state.slice159 & state.slice86;
	state.slice151 = state.slice151 & ~state.slice24;
	state.slice151 = state.slice86 ^ state.slice151;
	state.slice6 = state.slice151 ^ state.slice6;
	state.slice130 = state.slice86 & ~state.slice159;
	state.slice130 = state.slice130 & ~state.slice24;
	state.slice130 = state.slice86 ^ state.slice130;
	state.slice137 = state.slice159 & ~state.slice86;
	state.slice116 = state.slice137 & ~state.slice24;
	state.slice116 = state.slice137 ^ state.slice116;
	state.slice128 = state.slice116 ^ state.slice128;
	state.slice116 = state.slice24 | state.slice137;
	state.slice116 = state.slice86 ^ state.slice116;
	state.slice137 = state.slice24 | state.slice137;
	// slice79 becomes (slice159 | slice86) ^ slice24, then gated by slice44. For example,
	// slice159=0, slice86=1 and slice24=1 give 1 ^ 1 = 0.
	state.slice79 = state.slice159 | state.slice86;
	state.slice79 = state.slice79 ^ state.slice24;
	state.slice79 = state.slice79 & state.slice44;
	state.slice106 = state.slice159 & ~state.slice24;
	state.slice106 = state.slice86 ^ state.slice106;
	state.slice152 = state.slice44 | state.slice106;
	state.slice152 = state.slice151 ^ state.slice152;
	state.slice151 = state.slice106 & ~state.slice44;
	state.slice151 = state.slice86 ^ state.slice151;
	state.slice79 = state.slice106 ^ state.slice79;
	state.slice106 = ~state.slice159;
	state.slice80 = state.slice159 ^ state.slice86;
	state.slice185 = state.slice80 ^ state.slice185;
	state.slice59 = state.slice44 | state.slice185;
	state.slice59 = state.slice137 ^ state.slice59;
	state.slice185 = state.slice185 & ~state.slice44;
	state.slice137 = state.slice24 | state.slice80;
	state.slice137 = state.slice159 ^ state.slice137;
	state.slice16 = state.slice44 | state.slice137;
	state.slice16 = state.slice86 ^ state.slice16;
	state.slice137 = state.slice44 | state.slice137;
	state.slice137 = state.slice116 ^ state.slice137;
	state.slice116 = state.slice24 | state.slice80;
	state.slice116 = state.slice86 ^ state.slice116;
	// slice86 is reused once its pairing role ends. slice116 & ~slice44 XOR slice116 leaves
	// slice116 & slice44, since x ^ (x & ~y) = x & y.
	state.slice86 = state.slice116 & ~state.slice44;
	state.slice86 = state.slice116 ^ state.slice86;
	state.slice116 = state.slice80 ^ state.slice24;
	state.slice3 = state.slice116 ^ state.slice3;
	state.slice116 = state.slice80 & ~state.slice24;
	state.slice116 = state.slice159 ^ state.slice116;
	state.slice185 = state.slice116 ^ state.slice185;
	state.slice80 = state.slice80 & state.slice44;
	state.slice80 = state.slice66 ^ state.slice80;
	state.slice159 = state.slice159 & ~state.slice44;
	state.slice159 = state.slice130 ^ state.slice159;
	state.slice148 = state.slice61 & ~state.slice148;
	state.slice148 = state.slice172 ^ state.slice148;
	// slice2 accumulates slice148 and, with slice135, slice24, slice127 and slice149, drives the
	// longest block of the routine. slice127 here still holds slice26 | slice135.
	state.slice2 = state.slice148 ^ state.slice2;
	state.slice148 = state.slice105 & state.slice2;
	state.slice148 = state.slice57 ^ state.slice148;
	state.slice172 = state.slice135 & state.slice2;
	state.slice101 = state.slice2 | state.slice101;
	state.slice101 = state.slice118 ^ state.slice101;
	state.slice130 = state.slice2 & ~state.slice24;
	state.slice66 = state.slice130 ^ state.slice135;
	state.slice116 = state.slice135 & state.slice130;
	state.slice116 = state.slice130 ^ state.slice116;
	state.slice116 = state.slice116 & state.slice149;
	state.slice130 = state.slice127 & ~state.slice2;
	state.slice130 = state.slice139 ^ state.slice130;
	state.slice75 = state.slice2 | state.slice71;
	state.slice75 = state.slice10 & ~state.slice75;
	state.slice175 = state.slice175 ^ state.slice2;
	state.slice104 = state.slice175 ^ state.slice104;
	state.slice104 = state.slice10 & ~state.slice104;
	state.slice104 = state.slice148 ^ state.slice104;
	// slice148 becomes (slice2 | slice127) ^ slice127, which is slice2 & ~slice127: slice2=1 and
	// slice127=0 give 1, while slice127=1 gives 0.
	state.slice148 = state.slice2 | state.slice127;
	state.slice148 = state.slice127 ^ state.slice148;
	state.slice147 = state.slice148 ^ state.slice147;
	state.slice147 = state.slice10 & state.slice147;
	state.slice175 = state.slice2 | state.slice24;
	state.slice169 = state.slice135 & ~state.slice175;
	state.slice169 = state.slice175 ^ state.slice169;
	state.slice169 = state.slice149 | state.slice169;
	state.slice116 = state.slice175 ^ state.slice116;
	state.slice120 = state.slice135 & state.slice175;
	state.slice103 = state.slice149 | state.slice175;
	state.slice25 = state.slice135 & state.slice175;
	state.slice25 = state.slice24 ^ state.slice25;
	state.slice169 = state.slice25 ^ state.slice169;
	state.slice169 = state.slice169 & ~state.slice40;
	state.slice175 = state.slice175 & ~state.slice24;
	state.slice25 = state.slice118 & ~state.slice2;
	state.slice25 = state.slice57 ^ state.slice25;
	state.slice145 = state.slice105 & ~state.slice25;
	state.slice77 = state.slice105 & state.slice25;
	state.slice107 = ~state.slice2;
	state.slice188 = state.slice2 | state.slice127;
	state.slice188 = state.slice71 ^ state.slice188;
	state.slice188 = state.slice105 & state.slice188;
	state.slice188 = state.slice101 ^ state.slice188;
	state.slice101 = state.slice2 | state.slice135;
	state.slice101 = state.slice127 ^ state.slice101;
	state.slice170 = state.slice105 & ~state.slice101;
	state.slice62 = state.slice24 & ~state.slice2;
	state.slice189 = state.slice135 & state.slice62;
	state.slice189 = state.slice189 & ~state.slice149;
	state.slice190 = state.slice149 | state.slice62;
	state.slice190 = state.slice66 ^ state.slice190;
	state.slice66 = state.slice135 & state.slice62;
	state.slice62 = state.slice62 & state.slice149;
	state.slice191 = state.slice139 & ~state.slice2;
	state.slice191 = state.slice10 & ~state.slice191;
	// slice192 is the XOR of slice2 and slice24. slice193 and slice194 start from it; slice193
	// flows into the slice37 result and slice194 into slice149.
	state.slice192 = state.slice2 ^ state.slice24;
	state.slice193 = state.slice192 & ~state.slice149;
	state.slice194 = state.slice135 & ~state.slice192;
	state.slice194 = state.slice24 ^ state.slice194;
	state.slice62 = state.slice194 ^ state.slice62;
	state.slice62 = state.slice40 | state.slice62;
	state.slice62 = state.slice116 ^ state.slice62;
	state.slice66 = state.slice192 ^ state.slice66;
	state.slice193 = state.slice66 ^ state.slice193;
	state.slice193 = state.slice193 & ~state.slice40;
	state.slice66 = state.slice127 & ~state.slice2;
	state.slice66 = state.slice57 ^ state.slice66;
	state.slice66 = state.slice105 & state.slice66;
	state.slice66 = state.slice25 ^ state.slice66;
	state.slice75 = state.slice66 ^ state.slice75;
	state.slice75 = state.slice34 | state.slice75;
	state.slice57 = state.slice57 & ~state.slice2;
	state.slice77 = state.slice57 ^ state.slice77;
	state.slice71 = state.slice2 | state.slice71;
	state.slice71 = state.slice135 ^ state.slice71;
	state.slice66 = state.slice71 | state.slice105;
	state.slice66 = state.slice25 ^ state.slice66;
	state.slice191 = state.slice66 ^ state.slice191;
	state.slice75 = state.slice191 ^ state.slice75;
	state.slice45 = state.slice75 ^ state.slice45;
	state.slice145 = state.slice71 ^ state.slice145;
	state.slice127 = state.slice127 & ~state.slice2;
	state.slice127 = state.slice135 ^ state.slice127;
	state.slice170 = state.slice127 ^ state.slice170;
	state.slice127 = state.slice127 & ~state.slice105;
	state.slice127 = state.slice101 ^ state.slice127;
	state.slice147 = state.slice127 ^ state.slice147;
	state.slice147 = state.slice34 | state.slice147;
	// slice127 is reassigned to slice2 & slice24 only after every read of its previous value is
	// done. The lines below derive slice101, slice120, slice19 and slice71 from the new value.
	state.slice127 = state.slice2 & state.slice24;
	state.slice101 = state.slice149 | state.slice127;
	state.slice101 = state.slice19 ^ state.slice101;
	state.slice101 = state.slice40 | state.slice101;
	state.slice120 = state.slice127 ^ state.slice120;
	state.slice19 = state.slice135 & state.slice127;
	state.slice71 = state.slice40 | state.slice19;
	state.slice101 = state.slice19 ^ state.slice101;
	state.slice19 = state.slice135 & ~state.slice127;
	state.slice19 = state.slice2 ^ state.slice19;
	state.slice19 = state.slice19 & ~state.slice149;
	state.slice19 = state.slice120 ^ state.slice19;
	state.slice120 = state.slice135 & ~state.slice127;
	state.slice120 = state.slice149 | state.slice120;
	state.slice120 = state.slice192 ^ state.slice120;
	state.slice71 = state.slice120 ^ state.slice71;
	state.slice172 = state.slice127 ^ state.slice172;
	state.slice120 = state.slice135 & ~state.slice127;
	state.slice120 = state.slice24 ^ state.slice120;
	state.slice189 = state.slice120 ^ state.slice189;
	state.slice189 = state.slice189 & ~state.slice40;
	state.slice189 = state.slice190 ^ state.slice189;
	// With slice127 = slice2 & slice24, slice24 & ~slice127 is slice24 & ~slice2. The next lines
	// mask it by slice135 and slice149.
	state.slice127 = state.slice24 & ~state.slice127;
	state.slice127 = state.slice135 & ~state.slice127;
	state.slice127 = state.slice175 ^ state.slice127;
	state.slice127 = state.slice149 & ~state.slice127;
	state.slice175 = state.slice135 & state.slice2;
	state.slice175 = state.slice2 ^ state.slice175;
	state.slice175 = state.slice175 & ~state.slice149;
	state.slice175 = state.slice172 ^ state.slice175;
	// These two lines give slice135 & slice2. slice24's last read as an input is above, so it is
	// free to be reused as scratch in the next line.
	state.slice172 = state.slice135 & ~state.slice2;
	state.slice172 = state.slice135 ^ state.slice172;
	state.slice24 = state.slice172 & ~state.slice105;
	state.slice24 = state.slice148 ^ state.slice24;
	state.slice24 = state.slice10 & ~state.slice24;
	state.slice24 = state.slice188 ^ state.slice24;
	state.slice147 = state.slice24 ^ state.slice147;
	state.slice147 = state.slice147 ^ state.slice39;
	state.slice172 = state.slice105 & state.slice172;
	state.slice172 = state.slice130 ^ state.slice172;
	state.slice172 = state.slice10 & state.slice172;
	state.slice172 = state.slice170 ^ state.slice172;
	state.slice172 = state.slice172 & ~state.slice34;
	state.slice172 = state.slice104 ^ state.slice172;
	// slice56 accumulates slice172 and is complemented right after, so at each position it ends as
	// NOT(old slice56 XOR slice172).
	state.slice56 = state.slice172 ^ state.slice56;
	state.slice56 = ~state.slice56;
	state.slice118 = state.slice118 & ~state.slice2;
	state.slice118 = state.slice26 ^ state.slice118;
	state.slice154 = state.slice118 ^ state.slice154;
	state.slice154 = state.slice10 & ~state.slice154;
	state.slice154 = state.slice145 ^ state.slice154;
	state.slice145 = state.slice135 & state.slice2;
	state.slice145 = state.slice192 ^ state.slice145;
	state.slice127 = state.slice145 ^ state.slice127;
	state.slice169 = state.slice127 ^ state.slice169;
	state.slice103 = state.slice145 ^ state.slice103;
	state.slice103 = state.slice103 & ~state.slice40;
	state.slice103 = state.slice175 ^ state.slice103;
	state.slice149 = state.slice145 & ~state.slice149;
	state.slice149 = state.slice194 ^ state.slice149;
	state.slice149 = state.slice40 | state.slice149;
	state.slice149 = state.slice19 ^ state.slice149;
	// slice2 turns into scratch here, starting from its own last selector value XORed with
	// slice139. The result is accumulated into slice134.
	state.slice2 = state.slice139 ^ state.slice2;
	state.slice2 = state.slice105 & ~state.slice2;
	state.slice2 = state.slice57 ^ state.slice2;
	state.slice2 = state.slice10 & state.slice2;
	state.slice2 = state.slice77 ^ state.slice2;
	state.slice2 = state.slice34 | state.slice2;
	state.slice2 = state.slice154 ^ state.slice2;
	state.slice134 = state.slice2 ^ state.slice134;
	// slice136 and slice81 are overwritten only now, because their incoming values were read
	// earlier in the slice61 block.
	state.slice136 = state.slice61 & ~state.slice136;
	state.slice81 = state.slice61 & ~state.slice81;
	state.slice81 = state.slice7 ^ state.slice81;
	state.slice81 = state.slice31 | state.slice81;
	state.slice81 = state.slice98 ^ state.slice81;
	state.slice81 = state.slice23 & ~state.slice81;
	state.slice98 = state.slice61 & ~state.slice7;
	state.slice2 = state.slice98 & ~state.slice15;
	state.slice2 = state.slice61 ^ state.slice2;
	state.slice13 = state.slice2 ^ state.slice13;
	state.slice13 = state.slice23 & ~state.slice13;
	state.slice98 = state.slice15 | state.slice98;
	state.slice1 = state.slice61 & state.slice1;
	state.slice1 = state.slice39 ^ state.slice1;
	state.slice1 = state.slice1 & state.slice15;
	state.slice39 = state.slice61 & ~state.slice155;
	state.slice39 = state.slice7 ^ state.slice39;
	state.slice39 = state.slice15 | state.slice39;
	state.slice39 = state.slice94 ^ state.slice39;
	state.slice39 = state.slice31 | state.slice39;
	state.slice39 = state.slice68 ^ state.slice39;
	state.slice81 = state.slice39 ^ state.slice81;
	// slice50 accumulates the slice39/slice81 result and slice81 becomes its complement. slice50
	// is then the OR and AND-NOT gate in the slice4 block.
	state.slice50 = state.slice81 ^ state.slice50;
	state.slice81 = ~state.slice50;
	state.slice155 = state.slice155 ^ state.slice61;
	state.slice98 = state.slice155 ^ state.slice98;
	state.slice110 = state.slice61 & ~state.slice110;
	state.slice110 = state.slice78 ^ state.slice110;
	// slice22 accumulates slice110 and selects the slice132 values cached earlier. Each output
	// masks one cached word with slice22, adds a partner and gates with slice30 before being XORed
	// into slice55, slice29, slice112 or slice51.
	state.slice22 = state.slice110 ^ state.slice22;
	state.slice187 = state.slice22 & ~state.slice187;
	state.slice187 = state.slice142 ^ state.slice187;
	state.slice90 = state.slice22 & ~state.slice90;
	state.slice90 = state.slice92 ^ state.slice90;
	state.slice90 = state.slice30 & state.slice90;
	state.slice48 = state.slice22 & state.slice48;
	state.slice48 = state.slice126 ^ state.slice48;
	state.slice90 = state.slice48 ^ state.slice90;
	state.slice55 = state.slice90 ^ state.slice55;
	state.slice55 = ~state.slice55;
	state.slice125 = state.slice22 & state.slice125;
	state.slice125 = state.slice119 ^ state.slice125;
	state.slice85 = state.slice22 & state.slice85;
	state.slice85 = state.slice43 ^ state.slice85;
	state.slice85 = state.slice30 & ~state.slice85;
	state.slice85 = state.slice187 ^ state.slice85;
	state.slice29 = state.slice85 ^ state.slice29;
	state.slice163 = state.slice22 & ~state.slice163;
	state.slice163 = state.slice180 ^ state.slice163;
	state.slice74 = state.slice22 & ~state.slice74;
	state.slice74 = state.slice60 ^ state.slice74;
	state.slice74 = state.slice74 & state.slice30;
	state.slice74 = state.slice163 ^ state.slice74;
	state.slice112 = state.slice74 ^ state.slice112;
	state.slice138 = state.slice22 & state.slice138;
	state.slice138 = state.slice131 ^ state.slice138;
	state.slice138 = state.slice30 & ~state.slice138;
	state.slice138 = state.slice125 ^ state.slice138;
	state.slice51 = state.slice138 ^ state.slice51;
	state.slice51 = ~state.slice51;
	state.slice102 = state.slice61 & state.slice102;
	state.slice102 = state.slice27 ^ state.slice102;
	// slice4 accumulates slice102 and selects the combinations cached in the slice26 block. The
	// results are XORed into slice7, slice161, slice47 and slice21.
	state.slice4 = state.slice102 ^ state.slice4;
	state.slice156 = state.slice4 & ~state.slice156;
	state.slice156 = state.slice72 ^ state.slice156;
	state.slice17 = state.slice4 & state.slice17;
	state.slice17 = state.slice42 ^ state.slice17;
	state.slice17 = state.slice50 | state.slice17;
	state.slice114 = state.slice4 & ~state.slice114;
	state.slice114 = state.slice146 ^ state.slice114;
	state.slice114 = state.slice114 & ~state.slice50;
	state.slice144 = state.slice4 & ~state.slice144;
	state.slice144 = state.slice177 ^ state.slice144;
	state.slice17 = state.slice144 ^ state.slice17;
	state.slice7 = state.slice17 ^ state.slice7;
	state.slice7 = ~state.slice7;
	state.slice99 = state.slice4 & ~state.slice99;
	state.slice99 = state.slice33 ^ state.slice99;
	state.slice141 = state.slice4 & state.slice141;
	state.slice141 = state.slice165 ^ state.slice141;
	state.slice141 = state.slice50 | state.slice141;
	state.slice141 = state.slice156 ^ state.slice141;
	state.slice161 = state.slice141 ^ state.slice161;
	state.slice161 = ~state.slice161;
	state.slice181 = state.slice4 & ~state.slice181;
	state.slice181 = state.slice0 ^ state.slice181;
	state.slice114 = state.slice181 ^ state.slice114;
	state.slice47 = state.slice114 ^ state.slice47;
	state.slice183 = state.slice4 & state.slice183;
	state.slice183 = state.slice166 ^ state.slice183;
	state.slice183 = state.slice50 | state.slice183;
	state.slice183 = state.slice99 ^ state.slice183;
	state.slice21 = state.slice183 ^ state.slice21;
	// This gives (slice61 & ~slice100) ^ slice100 = slice61 | slice100. slice100 still has the
	// value used in the slice61 block and is reassigned in the next group.
	state.slice183 = state.slice61 & ~state.slice100;
	state.slice183 = state.slice100 ^ state.slice183;
	state.slice176 = state.slice183 ^ state.slice176;
	state.slice176 = state.slice176 & ~state.slice31;
	state.slice176 = state.slice73 ^ state.slice176;
	state.slice176 = state.slice23 & ~state.slice176;
	state.slice1 = state.slice183 ^ state.slice1;
	state.slice1 = state.slice31 | state.slice1;
	state.slice1 = state.slice113 ^ state.slice1;
	state.slice176 = state.slice1 ^ state.slice176;
	// slice54 accumulates here after all its earlier reads as a mask. The new slice54 then pairs
	// with slice44, slice30, slice76 and slice179 in a block whose results feed slice157, slice9,
	// slice121 and slice129.
	state.slice54 = state.slice176 ^ state.slice54;
	state.slice176 = state.slice44 ^ state.slice54;
	state.slice1 = state.slice54 | state.slice18;
	state.slice1 = state.slice58 ^ state.slice1;
	state.slice1 = state.slice179 | state.slice1;
	state.slice113 = state.slice54 | state.slice30;
	state.slice113 = state.slice58 ^ state.slice113;
	state.slice38 = state.slice113 ^ state.slice38;
	state.slice113 = state.slice76 & ~state.slice54;
	state.slice173 = state.slice113 ^ state.slice173;
	state.slice173 = state.slice164 | state.slice173;
	state.slice73 = state.slice54 | state.slice76;
	state.slice73 = state.slice30 ^ state.slice73;
	state.slice100 = state.slice58 & ~state.slice54;
	state.slice18 = state.slice54 | state.slice18;
	state.slice18 = state.slice44 ^ state.slice18;
	state.slice99 = state.slice179 | state.slice18;
	state.slice157 = state.slice18 ^ state.slice157;
	state.slice157 = state.slice164 | state.slice157;
	state.slice50 = state.slice153 & ~state.slice54;
	state.slice50 = state.slice50 & ~state.slice179;
	state.slice50 = state.slice164 | state.slice50;
	state.slice166 = state.slice54 | state.slice30;
	state.slice166 = state.slice96 ^ state.slice166;
	state.slice96 = state.slice76 & ~state.slice54;
	state.slice96 = state.slice76 ^ state.slice96;
	state.slice96 = state.slice179 | state.slice96;
	state.slice114 = state.slice30 & ~state.slice54;
	state.slice96 = state.slice114 ^ state.slice96;
	state.slice114 = state.slice54 | state.slice30;
	state.slice114 = state.slice30 ^ state.slice114;
	state.slice114 = state.slice114 & ~state.slice179;
	state.slice114 = state.slice100 ^ state.slice114;
	state.slice100 = state.slice109 & ~state.slice54;
	state.slice100 = state.slice109 ^ state.slice100;
	state.slice181 = state.slice179 | state.slice100;
	state.slice181 = state.slice176 ^ state.slice181;
	state.slice176 = state.slice44 & ~state.slice54;
	state.slice176 = state.slice30 ^ state.slice176;
	state.slice1 = state.slice176 ^ state.slice1;
	state.slice50 = state.slice1 ^ state.slice50;
	state.slice176 = state.slice179 & state.slice176;
	state.slice176 = state.slice113 ^ state.slice176;
	state.slice157 = state.slice176 ^ state.slice157;
	state.slice157 = state.slice157 & ~state.slice49;
	// slice44 is overwritten only after its last read as an operand. It passes through two scratch
	// roles and ends as the complement of slice54.
	state.slice44 = state.slice54 | state.slice44;
	state.slice44 = state.slice76 ^ state.slice44;
	state.slice99 = state.slice44 ^ state.slice99;
	state.slice44 = state.slice54 | state.slice76;
	state.slice44 = state.slice44 & ~state.slice179;
	state.slice44 = state.slice18 ^ state.slice44;
	state.slice44 = state.slice164 | state.slice44;
	state.slice44 = state.slice114 ^ state.slice44;
	state.slice157 = state.slice44 ^ state.slice157;
	// slice157 mixes in slice61 before its final complement. slice61 still holds its accumulated
	// value because it is reused only later, in the slice140 block.
	state.slice157 = state.slice157 ^ state.slice61;
	state.slice157 = ~state.slice157;
	state.slice44 = ~state.slice54;
	state.slice114 = state.slice76 & ~state.slice54;
	state.slice114 = state.slice153 ^ state.slice114;
	state.slice153 = state.slice179 | state.slice114;
	state.slice153 = state.slice100 ^ state.slice153;
	state.slice153 = state.slice153 & ~state.slice164;
	state.slice153 = state.slice38 ^ state.slice153;
	state.slice114 = state.slice114 & ~state.slice179;
	state.slice114 = state.slice166 ^ state.slice114;
	state.slice114 = state.slice114 & ~state.slice164;
	state.slice114 = state.slice181 ^ state.slice114;
	state.slice181 = state.slice109 & ~state.slice54;
	state.slice181 = state.slice58 ^ state.slice181;
	state.slice162 = state.slice181 ^ state.slice162;
	state.slice162 = state.slice164 | state.slice162;
	state.slice162 = state.slice96 ^ state.slice162;
	state.slice162 = state.slice49 | state.slice162;
	state.slice162 = state.slice153 ^ state.slice162;
	state.slice9 = state.slice162 ^ state.slice9;
	state.slice179 = state.slice181 & ~state.slice179;
	state.slice179 = state.slice73 ^ state.slice179;
	state.slice173 = state.slice179 ^ state.slice173;
	state.slice173 = state.slice173 & ~state.slice49;
	state.slice173 = state.slice114 ^ state.slice173;
	// This is the second XOR into slice121 in the same call. The mask chain earlier already read
	// the first update, and the final word carries both contributions.
	state.slice121 = state.slice173 ^ state.slice121;
	state.slice76 = state.slice54 | state.slice76;
	state.slice76 = state.slice109 ^ state.slice76;
	state.slice123 = state.slice76 ^ state.slice123;
	state.slice123 = state.slice123 & ~state.slice164;
	state.slice123 = state.slice99 ^ state.slice123;
	state.slice123 = state.slice49 | state.slice123;
	state.slice123 = state.slice50 ^ state.slice123;
	// slice129 receives its second XOR of the call and is complemented right after, so with old
	// slice129=1 and slice123=0 it ends as 0.
	state.slice129 = state.slice123 ^ state.slice129;
	state.slice129 = ~state.slice129;
	state.slice183 = state.slice15 | state.slice183;
	state.slice183 = state.slice183 & ~state.slice31;
	state.slice183 = state.slice98 ^ state.slice183;
	state.slice13 = state.slice183 ^ state.slice13;
	// slice32 accumulates slice13 and selects the slice159 block results. It masks words such as
	// slice137, slice152, slice159 and slice86 before they are XORed into slice37, slice89,
	// slice83, slice41, slice67, slice84 and slice101.
	state.slice32 = state.slice13 ^ state.slice32;
	state.slice193 = state.slice32 | state.slice193;
	state.slice193 = state.slice149 ^ state.slice193;
	state.slice37 = state.slice193 ^ state.slice37;
	state.slice137 = state.slice32 & ~state.slice137;
	state.slice137 = state.slice6 ^ state.slice137;
	state.slice137 = state.slice164 & ~state.slice137;
	state.slice152 = state.slice32 & state.slice152;
	state.slice152 = state.slice79 ^ state.slice152;
	state.slice152 = state.slice152 & ~state.slice164;
	state.slice159 = state.slice32 & state.slice159;
	state.slice159 = state.slice164 | state.slice159;
	state.slice103 = state.slice103 | state.slice32;
	state.slice103 = state.slice169 ^ state.slice103;
	state.slice89 = state.slice103 ^ state.slice89;
	state.slice86 = state.slice32 & ~state.slice86;
	state.slice86 = state.slice3 ^ state.slice86;
	state.slice152 = state.slice86 ^ state.slice152;
	state.slice83 = state.slice152 ^ state.slice83;
	state.slice83 = ~state.slice83;
	state.slice137 = state.slice86 ^ state.slice137;
	state.slice137 = state.slice137 ^ state.slice31;
	state.slice137 = ~state.slice137;
	state.slice59 = state.slice32 & state.slice59;
	state.slice59 = state.slice185 ^ state.slice59;
	state.slice159 = state.slice59 ^ state.slice159;
	state.slice41 = state.slice159 ^ state.slice41;
	state.slice62 = state.slice62 & ~state.slice32;
	state.slice62 = state.slice189 ^ state.slice62;
	state.slice67 = state.slice62 ^ state.slice67;
	state.slice16 = state.slice32 & ~state.slice16;
	state.slice16 = state.slice128 ^ state.slice16;
	// slice164 is read as the AND-NOT operand before it is overwritten, so the new value combines
	// slice16 with the previous slice164.
	state.slice164 = state.slice16 & ~state.slice164;
	state.slice151 = state.slice32 & ~state.slice151;
	state.slice151 = state.slice80 ^ state.slice151;
	state.slice164 = state.slice151 ^ state.slice164;
	state.slice84 = state.slice164 ^ state.slice84;
	state.slice101 = state.slice101 & ~state.slice32;
	state.slice101 = state.slice71 ^ state.slice101;
	state.slice101 = state.slice101 ^ state.slice15;
	state.slice101 = ~state.slice101;
	// slice171 is updated in place. slice31 is then masked by its own old value in an AND-NOT
	// before being replaced, so the slice61 block, where slice31 served as a gate, had to come
	// first.
	state.slice171 = state.slice61 & state.slice171;
	state.slice171 = state.slice186 ^ state.slice171;
	state.slice186 = state.slice171 & ~state.slice15;
	state.slice186 = state.slice136 ^ state.slice186;
	state.slice31 = state.slice186 & ~state.slice31;
	state.slice171 = state.slice15 | state.slice171;
	state.slice171 = state.slice46 ^ state.slice171;
	state.slice31 = state.slice171 ^ state.slice31;
	state.slice91 = state.slice31 ^ state.slice91;
	// slice140 accumulates slice91 and selects the last block. That block pairs it with slice108,
	// slice93, slice122, slice20 and slice12 and finishes with XORs into slice11 and slice97.
	state.slice140 = state.slice91 ^ state.slice140;
	state.slice91 = state.slice108 & ~state.slice140;
	state.slice95 = state.slice95 & ~state.slice140;
	state.slice95 = state.slice20 ^ state.slice95;
	state.slice95 = state.slice95 & state.slice122;
	state.slice31 = state.slice93 & state.slice140;
	state.slice171 = state.slice31 & ~state.slice122;
	state.slice171 = state.slice108 & state.slice171;
	state.slice171 = state.slice132 & ~state.slice171;
	state.slice46 = state.slice28 & ~state.slice140;
	state.slice46 = state.slice20 ^ state.slice46;
	// slice15 was a gate throughout the slice61 and slice32 blocks, so it is reused only now.
	// slice186 is derived from slice15 before slice15 is widened further.
	state.slice15 = state.slice122 | state.slice140;
	state.slice186 = state.slice15 & ~state.slice108;
	state.slice15 = state.slice15 | state.slice108;
	state.slice136 = state.slice20 & ~state.slice140;
	state.slice136 = state.slice69 ^ state.slice136;
	state.slice136 = state.slice122 & ~state.slice136;
	state.slice61 = state.slice12 & ~state.slice140;
	state.slice61 = state.slice20 ^ state.slice61;
	state.slice61 = state.slice122 | state.slice61;
	state.slice61 = state.slice158 ^ state.slice61;
	state.slice61 = state.slice4 & ~state.slice61;
	state.slice71 = state.slice140 | state.slice20;
	state.slice71 = state.slice158 ^ state.slice71;
	state.slice164 = state.slice71 & ~state.slice122;
	state.slice164 = state.slice46 ^ state.slice164;
	state.slice95 = state.slice71 ^ state.slice95;
	state.slice61 = state.slice95 ^ state.slice61;
	state.slice95 = state.slice93 & ~state.slice140;
	state.slice71 = state.slice95 & ~state.slice122;
	state.slice71 = state.slice31 ^ state.slice71;
	state.slice91 = state.slice71 ^ state.slice91;
	state.slice71 = state.slice108 & state.slice95;
	state.slice46 = state.slice95 & ~state.slice122;
	state.slice184 = state.slice46 ^ state.slice184;
	state.slice184 = state.slice132 & state.slice184;
	state.slice184 = state.slice186 ^ state.slice184;
	state.slice184 = state.slice184 & ~state.slice64;
	// slice95 becomes the three-way XOR of slice93 & ~slice140, slice122 and slice108. This
	// happens after slice71 and slice46 have consumed its earlier value.
	state.slice95 = state.slice95 ^ state.slice122;
	state.slice95 = state.slice95 ^ state.slice108;
	state.slice186 = state.slice140 | state.slice158;
	state.slice186 = state.slice20 ^ state.slice186;
	state.slice46 = state.slice140 | state.slice20;
	state.slice46 = state.slice36 ^ state.slice46;
	state.slice46 = state.slice46 & ~state.slice122;
	state.slice151 = state.slice140 | state.slice12;
	state.slice151 = state.slice20 ^ state.slice151;
	state.slice151 = state.slice122 & ~state.slice151;
	state.slice151 = state.slice158 ^ state.slice151;
	state.slice151 = state.slice4 & state.slice151;
	state.slice80 = state.slice140 & ~state.slice122;
	state.slice80 = state.slice31 ^ state.slice80;
	state.slice36 = state.slice36 & ~state.slice140;
	state.slice36 = state.slice122 | state.slice36;
	state.slice36 = state.slice186 ^ state.slice36;
	state.slice151 = state.slice36 ^ state.slice151;
	// slice158 still holds slice12 ^ slice20 here, so the two steps give slice12 ^ (slice140 |
	// (slice12 ^ slice20)). For example, slice12=1, slice20=0 and slice140=0 give 1 ^ 1 = 0.
	state.slice158 = state.slice140 | state.slice158;
	state.slice158 = state.slice12 ^ state.slice158;
	state.slice46 = state.slice158 ^ state.slice46;
	state.slice46 = state.slice4 & state.slice46;
	state.slice46 = state.slice164 ^ state.slice46;
	// The same slice46 feeds two outputs. Its AND with slice124, XORed with slice61, goes into
	// slice11; its OR with slice124, XORed with slice61, goes into slice97. The AND must therefore
	// be taken before slice46 is widened.
	state.slice164 = state.slice46 & state.slice124;
	state.slice164 = state.slice61 ^ state.slice164;
	state.slice11 = state.slice164 ^ state.slice11;
	state.slice46 = state.slice124 | state.slice46;
	state.slice46 = state.slice61 ^ state.slice46;
	state.slice97 = state.slice46 ^ state.slice97;
	// slice136 and slice158 are the last words updated in the call, and slice46 is left as the
	// complement of slice140. The next call starts from these values.
	state.slice136 = state.slice158 ^ state.slice136;
	state.slice136 = state.slice4 & ~state.slice136;
	state.slice158 = state.slice122 | state.slice140;
	state.slice46 = ~state.slice140;
    }
}
