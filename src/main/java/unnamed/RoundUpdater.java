/*
 * Runs a fixed network of bitwise AND, OR, XOR and AND-NOT steps over the numbered words of a
 * shared CipherState and overwrites them in place. RoundUpdater keeps only a reference to the
 * state it was given. Its transform method, declared by BlockTransform, ignores both byte arrays and
 * walks the state fields in one fixed order, with no branches or loops. Every step is bitwise, so
 * bit k of each result depends only on bit k of its operands, and each bit lane of the words goes
 * through the same network on its own. Statement order matters: many fields are used as
 * temporaries that are overwritten and read again, and each call starts from whatever the previous
 * call left in the state.
 */
package unnamed;

/**
 * Holds nothing of its own apart from the CipherState reference, so a call leaves its effect only
 * in the shared state. Several instances built on the same state all advance the same words, and
 * there is no locking around those writes.
 */
final class RoundUpdater implements BlockTransform
{

    /**
     * Shared with whoever passed it in. It is not final, but the code here never reassigns it
     * after construction. Every transform reads and writes its fields directly, so callers see
     * results there and never in the output array.
     */
    private CipherState state;
	
	
	
	/**
	 * Stores the reference as given, with no copy and no null check. A null state is only noticed
	 * when transform first reads one of its fields and throws NullPointerException.
	 */
	RoundUpdater(CipherState cipherState)
    {
        state = cipherState;
    }

	// One bitsliced round over the shared state words; the buffers are not touched.
	@Override
	public final void transform(byte input[], byte output[])
    {	    
	    // Clears in s67 every bit that is set in s34; for example, s67 = 1100 and s34 = 1010 give
	    // 0100. The next three steps fold s139, s105 and s69 into s67, which then goes into s64
	    // and, through s64, into s45.
	    state.s67 &= ~state.s34;
	    state.s67 = state.s139 ^ state.s67;
	    state.s67 |= state.s105;
	    state.s67 = state.s69 ^ state.s67;
	    state.s64 = state.s67 ^ state.s64;
	    state.s45 = state.s64 ^ state.s45;
	    // Same shape as the chain above, for s114, ending in s43. s2, s34 and s10 are read here
	    // with their values from before this call, because each of them is rewritten much further
	    // down.
	    state.s114 |= state.s2;
	    state.s114 = state.s94 ^ state.s114;
	    state.s114 |= state.s34;
	    state.s114 = state.s152 ^ state.s114;
	    state.s96 = state.s114 ^ state.s96;
	    state.s96 = state.s10 & state.s96;
	    state.s96 = state.s141 ^ state.s96;
	    state.s43 = state.s96 ^ state.s43;
	    // s30 ends up as the XOR of its old value, the old s78 and s116. This new s30 is the main
	    // input of the block that follows, and from here on s78 is used as a temporary.
	    state.s78 = state.s116 ^ state.s78;
	    state.s30 = state.s78 ^ state.s30;
	    // s0 still holds its incoming value here and in every later read until its own rewrite
	    // near the end of the method. Moving that rewrite earlier would feed all the s30/s0 terms
	    // a different s0.
	    state.s78 = state.s30 & state.s0;
	    state.s116 = state.s62 & ~state.s78;
	    state.s96 = state.s62 & state.s78;
	    state.s141 = state.s62 & state.s78;
	    state.s141 = state.s54 & ~state.s141;
	    state.s114 = state.s54 & state.s78;
	    state.s152 = state.s0 & ~state.s78;
	    // The product s62 & ~s152 is taken three times, into s94, s64 and s67, because each copy
	    // is then combined in a different way. s152 must stay unchanged until all three reads are
	    // done, which is why its own overwrite comes after them.
	    state.s94 = state.s62 & ~state.s152;
	    state.s64 = state.s62 & ~state.s152;
	    state.s64 = state.s30 ^ state.s64;
	    state.s67 = state.s62 & ~state.s152;
	    state.s67 = state.s78 ^ state.s67;
	    state.s67 |= state.s54;
	    state.s152 = state.s62 & ~state.s152;
	    // s69 is built from s30, s160, s163 and s38 and then folded into s139 after the s108 term.
	    // s69 is reassigned right after s139 reads it, so that read must come first.
	    state.s69 = state.s30 | state.s160;
	    state.s69 = state.s163 ^ state.s69;
	    state.s69 = state.s69 ^ state.s38;
	    state.s139 = state.s108 & ~state.s30;
	    state.s139 = state.s139 & state.s38;
	    state.s139 = state.s163 ^ state.s139;
	    state.s139 = state.s139 & ~state.s6;
	    state.s139 = state.s69 ^ state.s139;
	    state.s69 = state.s160 & ~state.s30;
	    state.s69 = state.s59 ^ state.s69;
	    state.s69 = state.s69 & state.s38;
	    // s97 = s30 | s0 is a short-lived mask. It is reread by s87, s111, s162 and s116, then
	    // replaced by s116 ^ s54, so anything needing the OR has to read it before that step.
	    state.s97 = state.s30 | state.s0;
	    state.s87 = state.s62 & ~state.s97;
	    state.s87 = state.s97 ^ state.s87;
	    state.s87 = state.s54 & ~state.s87;
	    state.s111 = state.s62 & state.s97;
	    state.s111 = state.s30 ^ state.s111;
	    state.s114 = state.s111 ^ state.s114;
	    state.s114 |= state.s38;
	    state.s111 = state.s54 & state.s111;
	    state.s162 = state.s97 | state.s54;
	    state.s116 = state.s97 ^ state.s116;
	    state.s97 = state.s116 ^ state.s54;
	    // s18 = s30 & ~s0 marks the lanes where s30 is 1 and s0 is 0; for s30 = 0110 and s0 = 0011
	    // it is 0100. It seeds s152, s130, s96 and s116, is then narrowed to s62 & s18, and is
	    // finally rebuilt as (s30 ^ s0) ^ s18.
	    state.s18 = state.s30 & ~state.s0;
	    state.s152 = state.s18 ^ state.s152;
	    state.s152 = state.s152 & ~state.s54;
	    state.s152 = state.s153 ^ state.s152;
	    state.s130 = state.s18 ^ state.s62;
	    state.s111 = state.s130 ^ state.s111;
	    state.s130 = state.s18 & ~state.s54;
	    state.s130 = state.s116 ^ state.s130;
	    state.s130 |= state.s38;
	    state.s96 = state.s18 ^ state.s96;
	    state.s116 = state.s62 & state.s18;
	    state.s116 = state.s78 ^ state.s116;
	    state.s116 = state.s54 & ~state.s116;
	    state.s116 = state.s96 ^ state.s116;
	    state.s116 = state.s116 & ~state.s38;
	    state.s116 = state.s97 ^ state.s116;
	    state.s18 = state.s62 & state.s18;
	    state.s97 = state.s30 ^ state.s0;
	    state.s18 = state.s97 ^ state.s18;
	    state.s67 = state.s18 ^ state.s67;
	    state.s67 = state.s67 & ~state.s38;
	    state.s96 = state.s62 & state.s97;
	    state.s96 = state.s78 ^ state.s96;
	    state.s99 = state.s62 & ~state.s97;
	    state.s99 = state.s78 ^ state.s99;
	    // (s60 & ~s30) ^ s60 equals s60 & s30, computed in two steps. For s60 = 1010 and s30 =
	    // 0110 the steps give 1000 and then 0010. The result is masked by s38 and s6 around two
	    // XORs with s30, then AND-NOTed into s14.
	    state.s78 = state.s60 & ~state.s30;
	    state.s78 = state.s60 ^ state.s78;
	    state.s78 &= state.s38;
	    state.s78 = state.s30 ^ state.s78;
	    state.s78 = state.s78 & ~state.s6;
	    state.s78 = state.s30 ^ state.s78;
	    state.s78 = state.s14 & ~state.s78;
	    // s147 = s0 & ~s30 mirrors s18: s0 set and s30 clear. It stays live well past this block
	    // and is read again when s94 is finished after the s9 section, before s147 itself is
	    // overwritten.
	    state.s147 = state.s0 & ~state.s30;
	    state.s144 = state.s62 & state.s147;
	    state.s66 = state.s54 & ~state.s144;
	    state.s66 = state.s64 ^ state.s66;
	    state.s66 |= state.s38;
	    state.s66 = state.s111 ^ state.s66;
	    state.s144 = state.s54 & state.s144;
	    state.s144 = state.s99 ^ state.s144;
	    state.s99 = state.s62 & state.s147;
	    state.s99 = state.s97 ^ state.s99;
	    state.s141 = state.s99 ^ state.s141;
	    state.s141 |= state.s38;
	    state.s99 = state.s62 & state.s147;
	    state.s99 = state.s147 ^ state.s99;
	    state.s99 = state.s54 & state.s99;
	    state.s99 = state.s18 ^ state.s99;
	    state.s130 = state.s99 ^ state.s130;
	    // s46 is only ever read in this method. It therefore acts as a fixed lane mask that
	    // decides which lanes take the s130 term before s66 is added.
	    state.s130 = state.s46 & state.s130;
	    state.s130 = state.s66 ^ state.s130;
	    // Folding into s121 must happen before the lines that use it as a gate: s161, s76 and s130
	    // right away, and the s73, s95, s85 and s145 terms after s29 is known.
	    state.s121 = state.s130 ^ state.s121;
	    state.s161 |= state.s121;
	    state.s76 = state.s76 & ~state.s121;
	    state.s130 = state.s121 | state.s157;
	    state.s66 = state.s54 & state.s147;
	    state.s66 = state.s153 ^ state.s66;
	    state.s66 = state.s66 & ~state.s38;
	    state.s66 = state.s144 ^ state.s66;
	    state.s66 = state.s46 & ~state.s66;
	    state.s66 = state.s116 ^ state.s66;
	    // s9 takes the XOR of the s66 chain. The block that follows expands the new s9 against
	    // s134, s115 and s89 into many AND and AND-NOT terms. s115 and s89 are only read in this
	    // method, while s134 is rewritten near the end, so here it still holds its incoming value.
	    state.s9 = state.s66 ^ state.s9;
	    state.s66 = state.s9 & state.s134;
	    // s116 and s144 start from the same product s66 & ~s115 and later split: s116 goes through
	    // s74 and s144 through s151. Each therefore needs its own copy.
	    state.s116 = state.s66 & ~state.s115;
	    state.s144 = state.s66 & ~state.s115;
	    state.s137 = state.s66 ^ state.s137;
	    state.s66 = state.s9 & ~state.s134;
	    state.s153 = state.s66 & ~state.s115;
	    state.s153 = state.s66 ^ state.s153;
	    state.s99 = state.s66 ^ state.s115;
	    state.s18 = state.s89 & ~state.s99;
	    state.s97 = state.s89 & state.s99;
	    state.s97 = state.s137 ^ state.s97;
	    state.s66 = state.s66 & state.s89;
	    state.s66 = state.s153 ^ state.s66;
	    // s153 is recomputed as s134 ^ s9 after its earlier use as a temporary. s151 is XORed into
	    // its own incoming value here, so nothing may overwrite s151 before this line.
	    state.s153 = state.s134 ^ state.s9;
	    state.s137 = state.s153 & ~state.s89;
	    state.s151 = state.s153 ^ state.s151;
	    state.s111 = state.s89 & state.s151;
	    state.s64 = state.s89 & ~state.s151;
	    state.s64 = state.s9 ^ state.s64;
	    // s74 = s134 | s9 followed by s124 = s74 & ~s9 gives s134 & ~s9. For s134 = 1100 and s9 =
	    // 1010 the steps give 1110 and then 0100.
	    state.s74 = state.s134 | state.s9;
	    state.s124 = state.s74 & ~state.s9;
	    state.s143 = state.s89 | state.s124;
	    state.s143 = state.s99 ^ state.s143;
	    // s164 folds s124 into its incoming value. It is then both read (s124 = s164 & s89) and
	    // overwritten (s164 = s164 & s89), so the read into s124 has to come first.
	    state.s164 = state.s124 ^ state.s164;
	    state.s124 = state.s164 & state.s89;
	    state.s124 = state.s9 ^ state.s124;
	    state.s164 = state.s164 & state.s89;
	    state.s116 = state.s74 ^ state.s116;
	    state.s164 = state.s116 ^ state.s164;
	    state.s86 = state.s74 ^ state.s86;
	    state.s86 &= ~state.s89;
	    state.s116 = state.s9 & ~state.s115;
	    state.s116 = state.s134 ^ state.s116;
	    state.s116 = state.s116 & ~state.s89;
	    state.s116 = state.s151 ^ state.s116;
	    state.s151 = state.s134 & ~state.s9;
	    state.s144 = state.s151 ^ state.s144;
	    state.s18 = state.s144 ^ state.s18;
	    state.s144 = state.s151 & ~state.s115;
	    state.s144 = state.s74 ^ state.s144;
	    state.s111 = state.s144 ^ state.s111;
	    state.s137 = state.s144 ^ state.s137;
	    state.s151 = state.s151 & ~state.s115;
	    state.s151 = state.s9 ^ state.s151;
	    state.s158 = state.s151 ^ state.s158;
	    state.s151 = state.s9 ^ state.s115;
	    state.s151 = state.s89 | state.s151;
	    state.s151 = state.s153 ^ state.s151;
	    // Returns to the s30/s0 terms: s94 takes in s147, is masked by s54 and joins s96 and s67.
	    // s54 still has its incoming value here and is rewritten only after the s61 section.
	    state.s94 = state.s147 ^ state.s94;
	    state.s94 = state.s54 & state.s94;
	    state.s94 = state.s96 ^ state.s94;
	    state.s67 = state.s94 ^ state.s67;
	    // s94 is reused as a temporary. (s126 ^ s30) & ~s38 ^ s126 picks s126 in lanes where s38
	    // is set and s30 where it is clear. For s126 = 1100, s30 = 1010 and s38 = 0110 the steps
	    // give 0110, 0000 and then 1100.
	    state.s94 = state.s126 ^ state.s30;
	    state.s94 = state.s94 & ~state.s38;
	    state.s94 = state.s126 ^ state.s94;
	    state.s94 |= state.s6;
	    // s126 is overwritten with s60 & ~s30 only after its incoming value has been read just
	    // above. The new value feeds s65 and s96.
	    state.s126 = state.s60 & ~state.s30;
	    state.s65 = state.s126 ^ state.s65;
	    state.s65 |= state.s6;
	    state.s96 = state.s126 & state.s38;
	    state.s96 = state.s163 ^ state.s96;
	    state.s96 |= state.s6;
	    state.s96 = state.s126 ^ state.s96;
	    state.s96 = state.s14 & state.s96;
	    state.s96 = state.s139 ^ state.s96;
	    // s33 is read with its incoming value. It is rewritten only in the s12 section, so this
	    // XOR and the s25 step at the start of that section see the same original s33.
	    state.s96 ^= state.s33;
	    // From here s96 holds its final value for the call. s164 and the other s9-derived terms
	    // are masked by it, and every later use of s96 expects this value.
	    state.s164 = state.s164 & ~state.s96;
	    state.s164 = state.s137 ^ state.s164;
	    // s41, s57 and s3 are only read in this method and act as fixed operands. The following
	    // lines expand s96 against them into terms, several of which wait until s49 is known.
	    state.s137 = state.s96 & ~state.s41;
	    state.s139 = state.s57 & state.s137;
	    state.s137 = state.s137 ^ state.s57;
	    state.s13 = state.s137 ^ state.s13;
	    state.s158 |= state.s96;
	    // s137 changes meaning here. Above, it was s96 & ~s41 and fed s139 and, after an XOR with
	    // s57, s13. From now on every read of s137 sees s41 | s96.
	    state.s137 = state.s41 | state.s96;
	    state.s126 = state.s57 & ~state.s137;
	    state.s126 = state.s96 ^ state.s126;
	    state.s126 = state.s126 & state.s3;
	    state.s163 = state.s57 & state.s137;
	    state.s147 = state.s57 & ~state.s137;
	    state.s153 = state.s3 & ~state.s147;
	    state.s153 = state.s128 ^ state.s153;
	    state.s128 = state.s137 & ~state.s96;
	    state.s144 = state.s137 ^ state.s57;
	    state.s74 = state.s3 | state.s144;
	    state.s131 = state.s137 ^ state.s131;
	    state.s126 = state.s131 ^ state.s126;
	    state.s131 = state.s96 & state.s41;
	    state.s99 = state.s3 | state.s131;
	    state.s100 = state.s131 ^ state.s57;
	    state.s100 = state.s100 ^ state.s3;
	    state.s138 = state.s96 & ~state.s131;
	    state.s139 = state.s138 ^ state.s139;
	    state.s72 = state.s138 ^ state.s72;
	    state.s72 = state.s3 | state.s72;
	    state.s72 = state.s57 ^ state.s72;
	    state.s150 = state.s138 ^ state.s150;
	    state.s138 = state.s3 & ~state.s150;
	    state.s106 = state.s41 ^ state.s96;
	    state.s163 = state.s106 ^ state.s163;
	    state.s163 = state.s3 | state.s163;
	    state.s155 = state.s57 & state.s106;
	    state.s155 = state.s131 ^ state.s155;
	    state.s155 = state.s155 & ~state.s3;
	    state.s155 = state.s150 ^ state.s155;
	    state.s150 = state.s57 & state.s106;
	    state.s150 = state.s128 ^ state.s150;
	    state.s150 = state.s3 & ~state.s150;
	    state.s106 = state.s57 & ~state.s106;
	    state.s106 = state.s137 ^ state.s106;
	    state.s106 = state.s3 | state.s106;
	    state.s106 = state.s147 ^ state.s106;
	    // s79 takes in s96 and passes it on to s163 and s127. s127 is then left untouched until
	    // the s49 block, where it is XORed into s72.
	    state.s79 = state.s96 ^ state.s79;
	    state.s163 = state.s79 ^ state.s163;
	    state.s127 = state.s79 ^ state.s127;
	    // The s9 terms s124, s18, s64, s111 and s86 are each finished with an OR or AND-NOT by s96
	    // and an XOR with a partner term. They are not read again until s63 is known in the s12
	    // section.
	    state.s124 |= state.s96;
	    state.s124 = state.s66 ^ state.s124;
	    state.s66 = state.s3 & ~state.s96;
	    state.s66 = state.s139 ^ state.s66;
	    state.s18 = state.s18 & ~state.s96;
	    state.s18 = state.s97 ^ state.s18;
	    state.s64 = state.s64 & ~state.s96;
	    state.s64 = state.s151 ^ state.s64;
	    state.s151 = state.s57 & ~state.s96;
	    state.s151 = state.s96 ^ state.s151;
	    state.s150 = state.s151 ^ state.s150;
	    state.s151 |= state.s3;
	    state.s111 = state.s111 & ~state.s96;
	    state.s111 = state.s116 ^ state.s111;
	    state.s86 |= state.s96;
	    state.s86 = state.s143 ^ state.s86;
	    // s75, s59 and s108 are read with their incoming values and combined with s30, s38 and s6.
	    // s108 is last read before its own rewrite after the s61 section.
	    state.s143 = state.s75 & ~state.s30;
	    state.s143 = state.s59 ^ state.s143;
	    state.s59 = state.s143 & state.s38;
	    state.s71 = state.s143 ^ state.s71;
	    state.s143 = state.s108 & ~state.s30;
	    state.s143 = state.s160 ^ state.s143;
	    state.s59 = state.s143 ^ state.s59;
	    state.s59 |= state.s6;
	    state.s75 = state.s75 & ~state.s30;
	    state.s75 = state.s108 ^ state.s75;
	    state.s75 = state.s75 & state.s38;
	    // s160 becomes s30 ^ s62 and is folded into s162 and s87, which complete s141 and s114.
	    // s114 is then masked by s46 and lands in s11. s62 still holds its incoming value until it
	    // is rewritten once s85 is known.
	    state.s160 = state.s30 ^ state.s62;
	    state.s162 = state.s160 ^ state.s162;
	    state.s141 = state.s162 ^ state.s141;
	    state.s87 = state.s160 ^ state.s87;
	    state.s114 = state.s87 ^ state.s114;
	    state.s114 = state.s46 & ~state.s114;
	    state.s114 = state.s67 ^ state.s114;
	    state.s11 = state.s114 ^ state.s11;
	    state.s114 = state.s30 | state.s60;
	    state.s114 = state.s92 ^ state.s114;
	    state.s69 = state.s114 ^ state.s69;
	    state.s75 = state.s114 ^ state.s75;
	    state.s59 = state.s75 ^ state.s59;
	    state.s75 = state.s30 | state.s60;
	    state.s75 = state.s22 ^ state.s75;
	    state.s75 = state.s75 & ~state.s38;
	    state.s75 |= state.s6;
	    state.s75 = state.s69 ^ state.s75;
	    state.s75 = state.s14 & ~state.s75;
	    state.s69 = state.s30 | state.s108;
	    state.s69 = state.s38 & state.s69;
	    state.s69 = state.s143 ^ state.s69;
	    state.s94 = state.s69 ^ state.s94;
	    state.s78 = state.s94 ^ state.s78;
	    // s29 takes the result of the s78/s94 chain. The following lines form terms of s29 with
	    // s45, s37, s121 and the incoming s95, s113, s145 and s107, and push them into s34, s149,
	    // s62 and s52. s45 here holds the value set at the top of this call.
	    state.s29 = state.s78 ^ state.s29;
	    // s78 = s45 ^ s29 is kept for the s53 section below, where it is combined with s53 several
	    // times.
	    state.s78 = state.s45 ^ state.s29;
	    state.s95 |= state.s29;
	    state.s95 = state.s73 ^ state.s95;
	    state.s73 = state.s95 & ~state.s121;
	    state.s95 = state.s121 & ~state.s95;
	    state.s113 = state.s113 & ~state.s29;
	    state.s113 = state.s110 ^ state.s113;
	    state.s73 = state.s113 ^ state.s73;
	    state.s34 = state.s73 ^ state.s34;
	    state.s95 = state.s113 ^ state.s95;
	    state.s149 = state.s95 ^ state.s149;
	    state.s145 = state.s145 & ~state.s29;
	    state.s145 = state.s85 ^ state.s145;
	    state.s85 = state.s145 & ~state.s121;
	    state.s145 = state.s121 & ~state.s145;
	    state.s95 = state.s45 & ~state.s29;
	    state.s113 = state.s95 & ~state.s37;
	    state.s73 = state.s95 & ~state.s37;
	    state.s110 = state.s45 & state.s29;
	    state.s94 = state.s29 & ~state.s110;
	    state.s69 = state.s37 | state.s94;
	    // (s29 | s45) & ~s29 reduces to s45 & ~s29. For s29 = 1010 and s45 = 0110 the steps give
	    // 1110 and then 0100.
	    state.s143 = state.s29 | state.s45;
	    state.s143 = state.s143 & ~state.s29;
	    state.s107 = state.s29 | state.s107;
	    state.s107 = state.s120 ^ state.s107;
	    state.s85 = state.s107 ^ state.s85;
	    state.s62 = state.s85 ^ state.s62;
	    state.s145 = state.s107 ^ state.s145;
	    state.s52 = state.s145 ^ state.s52;
	    state.s145 = state.s29 & ~state.s45;
	    // s122 and s68 take in s30 and are narrowed by s38 and s46. The result updates s61, which
	    // is then expanded against s31, s15, s23 and s7, all of which are only read here.
	    state.s122 = state.s30 ^ state.s122;
	    state.s68 = state.s122 ^ state.s68;
	    state.s68 = state.s68 & ~state.s38;
	    state.s68 = state.s152 ^ state.s68;
	    state.s68 = state.s46 & state.s68;
	    state.s68 = state.s141 ^ state.s68;
	    state.s61 = state.s68 ^ state.s61;
	    state.s68 = state.s31 | state.s61;
	    // s141, s152, s162, s140 and s139 each start as s15 & ~s61, and s122, s160 and s107 as s15
	    // & s61. Each field gets its own copy because each is then changed in a different way.
	    state.s141 = state.s15 & ~state.s61;
	    state.s152 = state.s15 & ~state.s61;
	    state.s122 = state.s15 & state.s61;
	    state.s122 = state.s31 & ~state.s122;
	    state.s133 = state.s61 ^ state.s133;
	    state.s107 = state.s61 & ~state.s23;
	    state.s85 = state.s15 & state.s107;
	    state.s120 = state.s61 & ~state.s107;
	    state.s114 = state.s31 & ~state.s120;
	    state.s92 = state.s15 & ~state.s107;
	    state.s92 = state.s107 ^ state.s92;
	    state.s67 = state.s61 & state.s23;
	    state.s87 = state.s67 ^ state.s15;
	    state.s68 = state.s87 ^ state.s68;
	    state.s87 = state.s87 & state.s31;
	    state.s160 = state.s15 & state.s61;
	    state.s162 = state.s15 & ~state.s61;
	    state.s162 = state.s162 & state.s31;
	    state.s162 = state.s140 ^ state.s162;
	    state.s162 = state.s7 & ~state.s162;
	    state.s140 = state.s15 & ~state.s61;
	    state.s140 = state.s107 ^ state.s140;
	    state.s107 = state.s15 & state.s61;
	    state.s107 = state.s67 ^ state.s107;
	    state.s116 = state.s107 & state.s31;
	    state.s97 = state.s107 & ~state.s31;
	    state.s97 = state.s107 ^ state.s97;
	    state.s97 = state.s7 & state.s97;
	    state.s97 |= state.s39;
	    state.s107 = state.s15 & state.s61;
	    state.s139 = state.s15 & ~state.s61;
	    state.s139 = state.s67 ^ state.s139;
	    state.s139 = state.s139 & state.s31;
	    state.s139 = state.s133 ^ state.s139;
	    state.s139 = state.s7 & state.s139;
	    state.s133 = state.s23 ^ state.s61;
	    state.s107 = state.s133 ^ state.s107;
	    state.s107 = state.s107 & ~state.s31;
	    state.s107 = state.s140 ^ state.s107;
	    state.s67 = state.s15 & ~state.s133;
	    state.s67 = state.s67 & state.s31;
	    state.s141 = state.s133 ^ state.s141;
	    state.s116 = state.s141 ^ state.s116;
	    state.s116 = state.s7 & state.s116;
	    state.s116 = state.s68 ^ state.s116;
	    state.s87 = state.s133 ^ state.s87;
	    state.s136 = state.s87 ^ state.s136;
	    state.s87 = state.s61 & ~state.s110;
	    state.s133 = state.s23 & ~state.s61;
	    state.s68 = state.s31 & ~state.s133;
	    state.s68 = state.s140 ^ state.s68;
	    state.s68 = state.s7 & state.s68;
	    state.s152 = state.s133 ^ state.s152;
	    state.s140 = state.s31 & ~state.s152;
	    state.s140 = state.s120 ^ state.s140;
	    state.s68 = state.s140 ^ state.s68;
	    // s39 is used as a mask with its incoming value. It is rewritten only after s135 is known
	    // near the end, so every s39 mask in the s61 and s63 sections sees the same value.
	    state.s68 &= ~state.s39;
	    state.s68 = state.s116 ^ state.s68;
	    state.s50 = state.s68 ^ state.s50;
	    state.s152 = state.s31 & ~state.s152;
	    state.s152 = state.s92 ^ state.s152;
	    state.s162 = state.s152 ^ state.s162;
	    state.s152 = state.s133 | state.s61;
	    state.s160 = state.s152 ^ state.s160;
	    state.s122 = state.s160 ^ state.s122;
	    state.s122 = state.s7 & state.s122;
	    state.s122 = state.s114 ^ state.s122;
	    state.s122 |= state.s39;
	    state.s122 = state.s136 ^ state.s122;
	    // s28 is never written in this method. This XOR, and the later masks of s70 and s129 by
	    // s28, make it a per-call input.
	    state.s122 ^= state.s28;
	    state.s85 = state.s152 ^ state.s85;
	    state.s67 = state.s85 ^ state.s67;
	    state.s139 = state.s67 ^ state.s139;
	    state.s139 = state.s139 & ~state.s39;
	    state.s139 = state.s162 ^ state.s139;
	    // s54 is rewritten here. From this point every read of s54, including the run of s54/s0
	    // masks near the end, sees the new value, unlike the s30/s0 block at the top.
	    state.s54 = state.s139 ^ state.s54;
	    state.s139 = state.s15 & state.s133;
	    state.s139 = state.s133 ^ state.s139;
	    state.s139 = state.s7 & ~state.s139;
	    state.s139 = state.s107 ^ state.s139;
	    state.s97 = state.s139 ^ state.s97;
	    state.s32 = state.s97 ^ state.s32;
	    state.s108 = state.s108 & ~state.s30;
	    state.s108 = state.s60 ^ state.s108;
	    state.s108 = state.s108 & state.s38;
	    state.s108 |= state.s6;
	    state.s108 = state.s71 ^ state.s108;
	    state.s75 = state.s108 ^ state.s75;
	    // s55 takes in s75. The new s55 immediately masks s48 and s91, whose incoming values are
	    // consumed here and completed later in the s63 section.
	    state.s55 = state.s75 ^ state.s55;
	    state.s48 = state.s48 & ~state.s55;
	    state.s91 = state.s55 & ~state.s91;
	    state.s75 = state.s30 | state.s60;
	    state.s75 = state.s38 & ~state.s75;
	    state.s65 = state.s75 ^ state.s65;
	    state.s65 = state.s14 & state.s65;
	    state.s65 = state.s59 ^ state.s65;
	    // s51 is updated and XORed into s142 at once. The following block expands s51 against s5,
	    // s27 and s121 into the terms that finish s76, s161, s130, s59, s152, s71, s136 and s139.
	    state.s51 = state.s65 ^ state.s51;
	    state.s142 = state.s51 ^ state.s142;
	    state.s65 = state.s5 | state.s51;
	    state.s59 = state.s27 | state.s65;
	    state.s59 = state.s121 | state.s59;
	    state.s65 = state.s27 | state.s65;
	    state.s75 = state.s51 & ~state.s5;
	    state.s108 = state.s75 & ~state.s27;
	    state.s71 = state.s75 & ~state.s121;
	    state.s97 = state.s75 ^ state.s27;
	    state.s97 = state.s97 ^ state.s121;
	    state.s139 = state.s51 & ~state.s75;
	    state.s107 = state.s121 | state.s139;
	    state.s107 = state.s51 ^ state.s107;
	    state.s133 = state.s139 ^ state.s27;
	    state.s133 = state.s133 & ~state.s121;
	    state.s133 = state.s157 ^ state.s133;
	    state.s65 = state.s139 ^ state.s65;
	    state.s65 = state.s65 & ~state.s121;
	    state.s65 = state.s51 ^ state.s65;
	    state.s139 = state.s75 & ~state.s27;
	    state.s157 = state.s27 | state.s75;
	    state.s76 = state.s157 ^ state.s76;
	    state.s157 = state.s51 & ~state.s27;
	    state.s162 = state.s51 & state.s5;
	    state.s67 = state.s5 ^ state.s51;
	    state.s85 = state.s67 & ~state.s27;
	    state.s85 = state.s162 ^ state.s85;
	    state.s161 = state.s85 ^ state.s161;
	    state.s85 = state.s67 & ~state.s27;
	    state.s85 = state.s75 ^ state.s85;
	    state.s157 = state.s67 ^ state.s157;
	    state.s157 = state.s121 | state.s157;
	    state.s75 = state.s5 & ~state.s51;
	    state.s162 = state.s27 | state.s75;
	    state.s162 = state.s67 ^ state.s162;
	    state.s157 = state.s162 ^ state.s157;
	    state.s162 = state.s27 | state.s75;
	    state.s162 = state.s5 ^ state.s162;
	    state.s152 = state.s121 | state.s162;
	    state.s71 = state.s162 ^ state.s71;
	    state.s162 = state.s75 | state.s51;
	    state.s136 = state.s162 & ~state.s27;
	    state.s130 = state.s136 ^ state.s130;
	    state.s59 = state.s136 ^ state.s59;
	    state.s136 = state.s162 & ~state.s27;
	    state.s136 = state.s51 ^ state.s136;
	    state.s152 = state.s136 ^ state.s152;
	    state.s136 = state.s162 & ~state.s27;
	    state.s136 = state.s67 ^ state.s136;
	    state.s136 = state.s121 | state.s136;
	    state.s139 = state.s162 ^ state.s139;
	    state.s136 = state.s139 ^ state.s136;
	    state.s139 = state.s75 & ~state.s27;
	    state.s139 = state.s67 ^ state.s139;
	    state.s139 = state.s121 | state.s139;
	    state.s139 = state.s142 ^ state.s139;
	    state.s108 = state.s75 ^ state.s108;
	    state.s108 = state.s108 ^ state.s121;
	    // Starts a separate chain from s17, s1, s25 and the incoming s33. It goes through s80,
	    // which is ORed with the still-incoming s63, and ends in s12.
	    state.s1 = state.s17 & ~state.s1;
	    state.s25 = state.s1 & ~state.s25;
	    state.s25 = state.s33 & ~state.s25;
	    state.s80 = state.s25 ^ state.s80;
	    state.s80 |= state.s63;
	    state.s80 = state.s103 ^ state.s80;
	    // s12 is updated and expanded against s101, s36, s4, s112, s146, s20, s98, s104 and s129.
	    // s4 keeps its incoming value until it is rewritten in the s53 section.
	    state.s12 = state.s80 ^ state.s12;
	    state.s80 = state.s12 & ~state.s101;
	    state.s80 &= ~state.s36;
	    state.s103 = state.s12 & state.s4;
	    state.s103 = state.s20 ^ state.s103;
	    state.s25 = state.s4 ^ state.s12;
	    state.s33 = state.s12 & ~state.s112;
	    state.s33 = state.s112 ^ state.s33;
	    state.s33 |= state.s36;
	    state.s1 = state.s12 & state.s4;
	    state.s1 = state.s70 ^ state.s1;
	    state.s70 = state.s12 & ~state.s146;
	    state.s70 = state.s112 ^ state.s70;
	    state.s17 = state.s70 | state.s36;
	    state.s17 = state.s25 ^ state.s17;
	    state.s70 |= state.s36;
	    state.s70 = state.s1 ^ state.s70;
	    state.s70 |= state.s28;
	    state.s1 = state.s12 & ~state.s20;
	    state.s1 = state.s98 ^ state.s1;
	    state.s33 = state.s1 ^ state.s33;
	    state.s104 = state.s12 & state.s104;
	    state.s104 |= state.s36;
	    state.s1 = state.s12 & ~state.s4;
	    state.s1 = state.s146 ^ state.s1;
	    state.s104 = state.s1 ^ state.s104;
	    state.s70 = state.s104 ^ state.s70;
	    state.s129 = state.s12 & ~state.s129;
	    state.s129 = state.s101 ^ state.s129;
	    state.s80 = state.s129 ^ state.s80;
	    state.s129 = state.s12 & ~state.s146;
	    state.s129 &= ~state.s36;
	    state.s129 = state.s103 ^ state.s129;
	    state.s129 &= ~state.s28;
	    state.s129 = state.s17 ^ state.s129;
	    state.s146 = state.s12 & state.s146;
	    state.s146 = state.s112 ^ state.s146;
	    state.s77 = state.s146 ^ state.s77;
	    state.s77 |= state.s28;
	    state.s77 = state.s33 ^ state.s77;
	    // s58 acts as a selector: s58 & ~s77 here, the s124 XOR, s77 &= ~s58 and s58 & ~s88 all
	    // read its incoming value, and only then is s58 itself overwritten by s88 & ~s58.
	    state.s33 = state.s58 & ~state.s77;
	    state.s33 = state.s70 ^ state.s33;
	    // s63 changes here. Its earlier read in the s80 chain used the incoming value, while the
	    // masks below with s31 and s39 use the new one.
	    state.s63 = state.s33 ^ state.s63;
	    state.s33 = state.s31 & ~state.s63;
	    state.s112 = state.s39 & ~state.s33;
	    state.s17 = state.s33 ^ state.s39;
	    state.s17 = state.s17 & ~state.s55;
	    state.s103 = state.s39 & state.s33;
	    state.s103 = state.s103 & ~state.s55;
	    state.s103 = state.s33 ^ state.s103;
	    state.s101 = state.s31 & ~state.s33;
	    state.s104 = state.s39 & ~state.s101;
	    state.s104 = state.s101 ^ state.s104;
	    state.s101 = state.s39 & ~state.s101;
	    state.s101 |= state.s55;
	    state.s1 = state.s39 & ~state.s33;
	    state.s98 = state.s63 ^ state.s31;
	    state.s25 = state.s39 & state.s98;
	    state.s25 = state.s33 ^ state.s25;
	    state.s142 = state.s39 & state.s98;
	    state.s67 = state.s98 ^ state.s39;
	    state.s67 = state.s67 & ~state.s55;
	    state.s112 = state.s98 ^ state.s112;
	    state.s101 = state.s112 ^ state.s101;
	    state.s98 = state.s39 & ~state.s98;
	    state.s98 = state.s33 ^ state.s98;
	    state.s48 = state.s98 ^ state.s48;
	    state.s48 = state.s47 & ~state.s48;
	    state.s98 = state.s63 & state.s31;
	    state.s98 = state.s39 & state.s98;
	    state.s98 = state.s31 ^ state.s98;
	    state.s98 |= state.s55;
	    state.s33 = state.s39 & ~state.s63;
	    state.s98 = state.s33 ^ state.s98;
	    // s124, s164 and s111 were prepared in the s9 section and are finished here with the new
	    // s63, then folded into s12, s30 and s26. s30 thus changes a second time in this call, and
	    // all later reads use the second value.
	    state.s124 = state.s63 & ~state.s124;
	    state.s124 = state.s64 ^ state.s124;
	    state.s12 = state.s124 ^ state.s12;
	    state.s164 = state.s164 & ~state.s63;
	    state.s164 = state.s86 ^ state.s164;
	    state.s30 = state.s164 ^ state.s30;
	    state.s164 = state.s63 | state.s31;
	    state.s118 = state.s164 ^ state.s118;
	    state.s124 = state.s55 & ~state.s118;
	    state.s124 = state.s104 ^ state.s124;
	    state.s124 = state.s47 & ~state.s124;
	    state.s118 |= state.s55;
	    state.s64 = state.s55 & ~state.s164;
	    state.s64 = state.s112 ^ state.s64;
	    state.s64 = state.s47 & state.s64;
	    state.s112 = state.s39 & state.s63;
	    state.s111 = state.s63 & ~state.s111;
	    state.s111 = state.s86 ^ state.s111;
	    state.s26 = state.s111 ^ state.s26;
	    state.s111 = state.s50 & state.s26;
	    state.s86 = state.s34 ^ state.s26;
	    state.s33 = state.s34 & state.s26;
	    state.s162 = state.s34 & ~state.s26;
	    state.s114 = state.s26 | state.s162;
	    state.s160 = state.s26 & ~state.s34;
	    state.s92 = state.s26 | state.s34;
	    state.s68 = state.s39 & ~state.s63;
	    state.s68 = state.s63 ^ state.s68;
	    state.s116 = state.s68 & ~state.s55;
	    state.s158 = state.s63 & state.s158;
	    state.s158 = state.s18 ^ state.s158;
	    state.s40 = state.s158 ^ state.s40;
	    state.s123 = state.s63 ^ state.s123;
	    state.s91 = state.s123 ^ state.s91;
	    state.s67 = state.s123 ^ state.s67;
	    state.s67 = state.s47 & state.s67;
	    state.s67 = state.s91 ^ state.s67;
	    state.s91 = state.s63 & ~state.s31;
	    state.s142 = state.s91 ^ state.s142;
	    state.s17 = state.s142 ^ state.s17;
	    state.s48 = state.s17 ^ state.s48;
	    state.s125 = state.s91 ^ state.s125;
	    state.s125 = state.s125 & ~state.s55;
	    state.s125 = state.s25 ^ state.s125;
	    state.s125 = state.s47 & state.s125;
	    state.s125 = state.s103 ^ state.s125;
	    // s89, which is only read in this method, gates the s125 term before it reaches s8. s125
	    // is then rebuilt for s124, which is finished with an XOR of the incoming s58.
	    state.s125 |= state.s89;
	    state.s112 = state.s91 ^ state.s112;
	    state.s112 = state.s47 & ~state.s112;
	    state.s112 = state.s101 ^ state.s112;
	    state.s125 = state.s112 ^ state.s125;
	    state.s8 = state.s125 ^ state.s8;
	    state.s125 = state.s39 & state.s91;
	    state.s125 = state.s91 ^ state.s125;
	    state.s125 = state.s125 & ~state.s55;
	    state.s125 = state.s164 ^ state.s125;
	    state.s124 = state.s125 ^ state.s124;
	    state.s124 = state.s124 & ~state.s89;
	    state.s124 = state.s48 ^ state.s124;
	    state.s124 = state.s124 ^ state.s58;
	    state.s1 = state.s91 ^ state.s1;
	    state.s116 = state.s1 ^ state.s116;
	    state.s64 = state.s116 ^ state.s64;
	    state.s91 = state.s31 | state.s91;
	    state.s116 = state.s91 ^ state.s39;
	    state.s116 = state.s116 & ~state.s55;
	    state.s116 = state.s68 ^ state.s116;
	    state.s116 = state.s47 & ~state.s116;
	    state.s116 = state.s98 ^ state.s116;
	    state.s116 |= state.s89;
	    state.s116 = state.s67 ^ state.s116;
	    // s60 is updated. The masks that follow (s67, s68 and s48 are all s60 & ~s30) combine it
	    // with the twice-updated s30 and are used in the s22 section.
	    state.s60 = state.s116 ^ state.s60;
	    state.s116 = state.s30 | state.s60;
	    state.s116 = state.s60 ^ state.s116;
	    state.s67 = state.s60 & ~state.s30;
	    state.s98 = state.s60 & ~state.s122;
	    state.s68 = state.s60 & ~state.s30;
	    state.s1 = state.s30 | state.s60;
	    state.s48 = state.s60 & ~state.s30;
	    state.s91 = state.s39 & state.s91;
	    state.s91 = state.s164 ^ state.s91;
	    state.s118 = state.s91 ^ state.s118;
	    state.s118 = state.s47 & state.s118;
	    state.s91 |= state.s55;
	    state.s91 = state.s104 ^ state.s91;
	    state.s118 = state.s91 ^ state.s118;
	    state.s118 &= ~state.s89;
	    state.s118 = state.s64 ^ state.s118;
	    // s10 was read near the top with its incoming value. From here on, the s2 and s105 terms
	    // see the new value.
	    state.s10 = state.s118 ^ state.s10;
	    state.s77 &= ~state.s58;
	    state.s77 = state.s70 ^ state.s77;
	    // s53 is updated and expanded against s29, s45, s110, s145, s78, s37, s61 and s7. The
	    // results reach s2 first and later s4, s16 and s22.
	    state.s53 = state.s77 ^ state.s53;
	    state.s77 = state.s29 ^ state.s53;
	    state.s77 &= ~state.s37;
	    state.s70 = state.s53 & state.s110;
	    state.s70 &= ~state.s37;
	    state.s118 = state.s53 & state.s145;
	    state.s118 = state.s78 ^ state.s118;
	    state.s118 &= ~state.s37;
	    state.s64 = state.s53 & state.s78;
	    state.s64 = state.s78 ^ state.s64;
	    state.s91 = state.s53 & ~state.s29;
	    state.s91 &= state.s37;
	    state.s104 = state.s53 & ~state.s45;
	    state.s113 = state.s104 ^ state.s113;
	    state.s113 = state.s61 & state.s113;
	    state.s104 = state.s53 & ~state.s45;
	    state.s104 = state.s94 ^ state.s104;
	    state.s118 = state.s104 ^ state.s118;
	    state.s113 = state.s118 ^ state.s113;
	    state.s113 |= state.s7;
	    state.s118 = state.s95 ^ state.s53;
	    state.s118 = state.s118 ^ state.s37;
	    state.s104 = state.s53 & ~state.s29;
	    state.s104 = state.s29 ^ state.s104;
	    state.s164 = state.s104 & ~state.s37;
	    state.s164 = state.s78 ^ state.s164;
	    state.s104 |= state.s37;
	    state.s104 = state.s53 ^ state.s104;
	    state.s104 = state.s61 & state.s104;
	    state.s104 = state.s164 ^ state.s104;
	    state.s113 = state.s104 ^ state.s113;
	    // s2 takes the s113 chain. The terms built from it with s149, s162, s86 and s160 wait for
	    // s105 and s135 before they are finished.
	    state.s2 = state.s113 ^ state.s2;
	    state.s113 = state.s2 & ~state.s149;
	    state.s104 = state.s2 & ~state.s149;
	    state.s164 = state.s162 & state.s2;
	    state.s164 = state.s10 | state.s164;
	    state.s125 = state.s2 & ~state.s149;
	    state.s125 = state.s2 ^ state.s125;
	    state.s112 = state.s86 & ~state.s2;
	    state.s101 = state.s2 & ~state.s160;
	    state.s101 &= ~state.s10;
	    state.s103 = state.s53 & ~state.s29;
	    state.s103 = state.s110 ^ state.s103;
	    state.s73 = state.s103 ^ state.s73;
	    state.s73 = state.s61 & state.s73;
	    state.s103 = state.s53 & state.s110;
	    state.s103 = state.s78 ^ state.s103;
	    state.s25 = state.s53 & state.s45;
	    state.s91 = state.s25 ^ state.s91;
	    state.s91 = state.s61 & state.s91;
	    state.s91 = state.s70 ^ state.s91;
	    state.s91 |= state.s7;
	    state.s25 |= state.s37;
	    state.s25 = state.s64 ^ state.s25;
	    state.s73 = state.s25 ^ state.s73;
	    state.s95 = state.s53 & state.s95;
	    state.s95 = state.s29 ^ state.s95;
	    state.s69 = state.s95 ^ state.s69;
	    state.s69 = state.s61 & ~state.s69;
	    state.s145 = state.s145 ^ state.s53;
	    state.s95 = state.s53 & ~state.s110;
	    state.s95 = state.s143 ^ state.s95;
	    state.s95 = state.s37 & ~state.s95;
	    state.s95 = state.s103 ^ state.s95;
	    state.s87 = state.s95 ^ state.s87;
	    state.s91 = state.s87 ^ state.s91;
	    // s4 is updated and expanded with s26 and s50 into many AND and AND-NOT terms. Several of
	    // them are products of s50 and s143 taken into separate fields, because each is later
	    // changed in its own way.
	    state.s4 = state.s91 ^ state.s4;
	    state.s91 = state.s12 & state.s4;
	    state.s87 = state.s4 & state.s26;
	    state.s95 = state.s50 & state.s87;
	    state.s111 = state.s87 ^ state.s111;
	    state.s143 = state.s4 & ~state.s26;
	    state.s25 = state.s4 & ~state.s143;
	    state.s64 = state.s50 & ~state.s25;
	    state.s70 = state.s50 & ~state.s143;
	    state.s17 = state.s50 & state.s143;
	    state.s142 = state.s50 & state.s143;
	    state.s123 = state.s50 & state.s143;
	    state.s123 = state.s26 ^ state.s123;
	    state.s95 = state.s143 ^ state.s95;
	    state.s158 = state.s50 & state.s143;
	    state.s143 = state.s50 & ~state.s143;
	    state.s143 = state.s26 ^ state.s143;
	    state.s18 = state.s50 & ~state.s4;
	    state.s18 = state.s4 ^ state.s18;
	    state.s140 = state.s26 ^ state.s4;
	    state.s70 = state.s140 ^ state.s70;
	    state.s120 = state.s50 & ~state.s140;
	    state.s120 = state.s87 ^ state.s120;
	    state.s87 = state.s50 & state.s140;
	    state.s87 = state.s25 ^ state.s87;
	    state.s25 = state.s26 | state.s4;
	    state.s158 = state.s25 ^ state.s158;
	    state.s64 = state.s25 ^ state.s64;
	    state.s141 = state.s50 & ~state.s4;
	    state.s141 = state.s140 ^ state.s141;
	    state.s79 = state.s50 & ~state.s4;
	    state.s79 = state.s25 ^ state.s79;
	    state.s25 = state.s26 & ~state.s4;
	    state.s147 = state.s50 & state.s25;
	    state.s142 = state.s25 ^ state.s142;
	    state.s137 = state.s25 | state.s4;
	    state.s128 = state.s50 & state.s137;
	    state.s128 = state.s140 ^ state.s128;
	    state.s131 = state.s50 & state.s137;
	    state.s131 = state.s26 ^ state.s131;
	    state.s154 = state.s53 & ~state.s94;
	    state.s154 = state.s78 ^ state.s154;
	    state.s154 = state.s37 | state.s154;
	    state.s154 = state.s103 ^ state.s154;
	    state.s69 = state.s154 ^ state.s69;
	    state.s69 &= ~state.s7;
	    state.s69 = state.s73 ^ state.s69;
	    // s16 is updated and combined with s32. The resulting s73 and s154 are masked by the new
	    // s0 later on.
	    state.s16 = state.s69 ^ state.s16;
	    state.s69 = state.s16 & ~state.s32;
	    state.s69 = state.s32 ^ state.s69;
	    state.s73 = state.s16 & ~state.s32;
	    state.s154 = state.s32 ^ state.s16;
	    state.s103 = state.s16 & state.s32;
	    state.s94 = state.s53 & ~state.s94;
	    state.s94 = state.s110 ^ state.s94;
	    state.s77 = state.s94 ^ state.s77;
	    state.s94 = state.s61 & ~state.s77;
	    state.s94 = state.s118 ^ state.s94;
	    state.s77 = state.s61 & state.s77;
	    state.s118 = state.s45 ^ state.s53;
	    state.s118 = state.s118 & ~state.s37;
	    state.s118 = state.s145 ^ state.s118;
	    state.s77 = state.s118 ^ state.s77;
	    state.s77 &= ~state.s7;
	    state.s77 = state.s94 ^ state.s77;
	    // s22 is updated and combined with s60 and s30 into s48, s94, s145, s110, s132, s68, s82,
	    // s81, s102, s56, s119 and s77. These hold their values in the state when the call ends.
	    state.s22 = state.s77 ^ state.s22;
	    state.s77 = state.s60 | state.s22;
	    state.s48 = state.s77 ^ state.s48;
	    state.s94 = state.s77 & ~state.s60;
	    state.s94 = state.s30 | state.s94;
	    state.s118 = state.s22 & state.s60;
	    state.s145 = state.s30 | state.s118;
	    state.s145 = state.s77 ^ state.s145;
	    state.s110 = state.s30 | state.s118;
	    state.s78 = state.s60 & ~state.s118;
	    state.s132 = state.s78 ^ state.s30;
	    state.s68 = state.s22 ^ state.s68;
	    state.s82 = state.s22 ^ state.s60;
	    state.s81 = state.s30 | state.s82;
	    state.s81 = state.s118 ^ state.s81;
	    state.s102 = state.s82 & ~state.s30;
	    state.s102 = state.s77 ^ state.s102;
	    state.s77 = state.s22 & ~state.s60;
	    state.s110 = state.s77 ^ state.s110;
	    state.s56 = state.s77 & ~state.s30;
	    state.s56 = state.s60 ^ state.s56;
	    state.s119 = state.s77 & ~state.s30;
	    state.s77 = state.s77 & ~state.s30;
	    state.s77 = state.s82 ^ state.s77;
	    state.s88 = state.s146 ^ state.s88;
	    state.s88 |= state.s28;
	    state.s88 = state.s80 ^ state.s88;
	    state.s80 = state.s58 & ~state.s88;
	    state.s80 = state.s129 ^ state.s80;
	    // s49 is now known. The terms s138, s72, s150, s144, s74, s155, s13 and s151, left pending
	    // above, are completed by OR or AND-NOT with s49 and mostly by s134, which still holds its
	    // incoming value.
	    state.s49 = state.s80 ^ state.s49;
	    state.s138 |= state.s49;
	    state.s138 = state.s99 ^ state.s138;
	    state.s138 |= state.s134;
	    state.s72 |= state.s49;
	    state.s72 = state.s127 ^ state.s72;
	    state.s150 |= state.s49;
	    state.s150 = state.s66 ^ state.s150;
	    state.s150 = state.s150 & ~state.s134;
	    state.s144 = state.s144 & ~state.s49;
	    state.s144 = state.s100 ^ state.s144;
	    state.s74 |= state.s49;
	    state.s74 = state.s106 ^ state.s74;
	    state.s74 |= state.s134;
	    state.s74 = state.s144 ^ state.s74;
	    // s14 was read as an incoming mask in the s30 block. Here it takes the s74 term and
	    // immediately feeds s74 and s144.
	    state.s14 = state.s74 ^ state.s14;
	    state.s74 = state.s14 | state.s30;
	    state.s144 = state.s1 & ~state.s14;
	    state.s155 |= state.s49;
	    state.s155 = state.s163 ^ state.s155;
	    state.s138 = state.s155 ^ state.s138;
	    // s0 is rewritten only here. The masks that follow use it together with the already
	    // updated s54, s32 and s8.
	    state.s0 = state.s138 ^ state.s0;
	    state.s138 = state.s32 & ~state.s0;
	    state.s138 = state.s8 & ~state.s138;
	    state.s155 = state.s54 & ~state.s0;
	    state.s163 = state.s54 & ~state.s0;
	    state.s106 = state.s54 & state.s0;
	    state.s100 = state.s54 & state.s0;
	    state.s100 = state.s30 & ~state.s100;
	    state.s66 = state.s54 & ~state.s0;
	    state.s73 = state.s0 & state.s73;
	    state.s154 = state.s154 & ~state.s0;
	    state.s127 = state.s54 & ~state.s0;
	    state.s127 = state.s127 & state.s30;
	    state.s99 = state.s54 & ~state.s0;
	    state.s13 = state.s13 & ~state.s49;
	    state.s13 = state.s153 ^ state.s13;
	    state.s13 |= state.s134;
	    state.s13 = state.s72 ^ state.s13;
	    state.s36 = state.s13 ^ state.s36;
	    state.s151 = state.s151 & ~state.s49;
	    state.s151 = state.s126 ^ state.s151;
	    state.s150 = state.s151 ^ state.s150;
	    // s105 is updated and expanded against s160, s2, s34, s114, s92, s86, s26 and s10 into the
	    // terms later finished by s135.
	    state.s105 = state.s150 ^ state.s105;
	    state.s150 = state.s105 & state.s160;
	    state.s150 = state.s150 & ~state.s2;
	    state.s151 = state.s160 ^ state.s105;
	    state.s151 = state.s2 | state.s151;
	    state.s126 = state.s105 & state.s34;
	    state.s126 = state.s33 ^ state.s126;
	    state.s33 = state.s126 & ~state.s2;
	    state.s13 = state.s105 & state.s114;
	    state.s13 = state.s2 | state.s13;
	    state.s72 = state.s105 & ~state.s92;
	    state.s72 = state.s86 ^ state.s72;
	    state.s112 = state.s72 ^ state.s112;
	    state.s112 &= ~state.s10;
	    state.s112 = state.s150 ^ state.s112;
	    state.s150 = state.s105 & ~state.s34;
	    state.s150 = state.s86 ^ state.s150;
	    state.s13 = state.s150 ^ state.s13;
	    state.s150 = state.s105 & state.s34;
	    state.s150 = state.s34 ^ state.s150;
	    state.s150 = state.s2 | state.s150;
	    state.s162 = state.s105 & state.s162;
	    state.s151 = state.s162 ^ state.s151;
	    state.s151 |= state.s10;
	    state.s162 = state.s105 & state.s34;
	    state.s162 = state.s160 ^ state.s162;
	    state.s162 &= ~state.s2;
	    state.s162 = state.s126 ^ state.s162;
	    state.s162 &= ~state.s10;
	    state.s162 = state.s13 ^ state.s162;
	    state.s13 = state.s2 | state.s105;
	    state.s13 = state.s10 & state.s13;
	    state.s126 = state.s105 & ~state.s86;
	    state.s126 = state.s34 ^ state.s126;
	    state.s153 = state.s2 | state.s126;
	    state.s80 = state.s105 & ~state.s34;
	    state.s80 = state.s2 | state.s80;
	    state.s80 = state.s126 ^ state.s80;
	    state.s92 = state.s105 & ~state.s92;
	    state.s92 = state.s160 ^ state.s92;
	    state.s126 = state.s105 & state.s160;
	    state.s126 = state.s26 ^ state.s126;
	    state.s126 = state.s2 | state.s126;
	    state.s126 = state.s72 ^ state.s126;
	    state.s101 = state.s126 ^ state.s101;
	    state.s126 = state.s105 & ~state.s26;
	    state.s126 = state.s86 ^ state.s126;
	    state.s150 = state.s126 ^ state.s150;
	    state.s13 = state.s150 ^ state.s13;
	    state.s150 = state.s10 | state.s150;
	    state.s150 = state.s80 ^ state.s150;
	    state.s33 = state.s126 ^ state.s33;
	    state.s33 |= state.s10;
	    state.s33 = state.s92 ^ state.s33;
	    state.s92 = state.s105 & ~state.s160;
	    state.s92 = state.s34 ^ state.s92;
	    state.s92 &= ~state.s2;
	    state.s151 = state.s92 ^ state.s151;
	    state.s114 = state.s105 & state.s114;
	    state.s114 = state.s160 ^ state.s114;
	    state.s153 = state.s114 ^ state.s153;
	    state.s164 = state.s153 ^ state.s164;
	    state.s58 = state.s88 & ~state.s58;
	    state.s58 = state.s129 ^ state.s58;
	    // s35 is updated and finishes the pending s51 and s19/s27/s57 terms. It also leads into
	    // s6.
	    state.s35 = state.s58 ^ state.s35;
	    state.s161 |= state.s35;
	    state.s161 = state.s133 ^ state.s161;
	    state.s161 &= state.s43;
	    state.s65 = state.s65 & ~state.s35;
	    state.s65 = state.s108 ^ state.s65;
	    state.s75 |= state.s35;
	    state.s75 = state.s97 ^ state.s75;
	    state.s97 = state.s19 & ~state.s35;
	    state.s108 = state.s19 & ~state.s97;
	    state.s133 = state.s3 | state.s108;
	    state.s58 = state.s27 | state.s108;
	    state.s108 = state.s27 | state.s108;
	    state.s108 = state.s57 & state.s108;
	    state.s129 = state.s97 & ~state.s27;
	    state.s129 = state.s97 ^ state.s129;
	    state.s129 = state.s57 & state.s129;
	    state.s157 = state.s157 & ~state.s35;
	    state.s157 = state.s152 ^ state.s157;
	    state.s161 = state.s157 ^ state.s161;
	    // s6 was used as an incoming mask throughout the s30 block and changes only here. It is
	    // then combined with s122, s60 and s52.
	    state.s6 = state.s161 ^ state.s6;
	    state.s161 = state.s6 | state.s122;
	    state.s161 = state.s122 ^ state.s161;
	    state.s157 = state.s161 & state.s60;
	    state.s161 &= state.s60;
	    state.s152 = state.s60 & ~state.s6;
	    state.s152 = state.s52 & ~state.s152;
	    state.s88 = state.s6 | state.s122;
	    state.s153 = state.s88 & ~state.s60;
	    state.s88 |= state.s60;
	    state.s114 = state.s35 ^ state.s27;
	    state.s114 = state.s57 & state.s114;
	    state.s160 = state.s35 & ~state.s27;
	    state.s160 = state.s19 ^ state.s160;
	    state.s160 = state.s57 & ~state.s160;
	    state.s160 = state.s19 ^ state.s160;
	    state.s160 |= state.s3;
	    state.s160 = state.s129 ^ state.s160;
	    state.s160 &= ~state.s11;
	    state.s130 = state.s35 | state.s130;
	    state.s130 = state.s59 ^ state.s130;
	    state.s130 = state.s43 & ~state.s130;
	    state.s130 = state.s65 ^ state.s130;
	    // s135 is the last gate. It finishes s151, s101, s112, s33 and s125 and so updates s39,
	    // s45 and s134, which all earlier reads in this call saw with older values.
	    state.s135 = state.s130 ^ state.s135;
	    state.s151 = state.s151 & ~state.s135;
	    state.s151 = state.s13 ^ state.s151;
	    state.s39 = state.s151 ^ state.s39;
	    state.s101 = state.s101 & ~state.s135;
	    state.s101 = state.s164 ^ state.s101;
	    state.s45 = state.s101 ^ state.s45;
	    state.s101 = state.s2 & ~state.s135;
	    state.s112 = state.s135 | state.s112;
	    state.s112 = state.s162 ^ state.s112;
	    state.s134 = state.s112 ^ state.s134;
	    state.s33 |= state.s135;
	    state.s33 = state.s150 ^ state.s33;
	    state.s33 = state.s33 ^ state.s43;
	    state.s125 = state.s125 & ~state.s135;
	    state.s76 = state.s35 | state.s76;
	    state.s76 = state.s107 ^ state.s76;
	    state.s76 = state.s76 & state.s43;
	    state.s107 = state.s35 ^ state.s19;
	    state.s159 = state.s107 ^ state.s159;
	    state.s150 = state.s159 ^ state.s57;
	    state.s159 = state.s57 | state.s159;
	    state.s112 = state.s35 & ~state.s19;
	    state.s162 = state.s112 ^ state.s27;
	    state.s162 = state.s162 ^ state.s57;
	    state.s93 = state.s112 ^ state.s93;
	    state.s108 = state.s93 ^ state.s108;
	    state.s108 &= ~state.s3;
	    state.s164 = state.s112 & ~state.s27;
	    state.s151 = state.s112 & ~state.s27;
	    state.s151 = state.s97 ^ state.s151;
	    state.s58 = state.s112 ^ state.s58;
	    state.s13 = state.s57 & ~state.s58;
	    state.s13 = state.s151 ^ state.s13;
	    state.s108 = state.s13 ^ state.s108;
	    state.s58 = state.s57 & state.s58;
	    state.s13 = state.s35 & ~state.s27;
	    state.s13 = state.s97 ^ state.s13;
	    state.s114 = state.s13 ^ state.s114;
	    state.s114 &= ~state.s3;
	    state.s13 = state.s35 & ~state.s27;
	    state.s13 = state.s57 & ~state.s13;
	    state.s151 = state.s27 | state.s35;
	    state.s151 = state.s97 ^ state.s151;
	    // The method ends with s130 holding this OR. Like every temporary, it stays in the shared
	    // state and is the value the next call, or any other reader, finds there.
	    state.s130 = state.s151 | state.s57;
    }

}
