/*
 * Decides whether a level is accepted by comparing the integer SN with a fixed value expected for
 * that pack and level number. Packs 1 to 25 each have expected values for levels 5, 10, 15, 20 and
 * 25. For those levels the answer is true exactly when SN is equal to the value, so an SN off by
 * one fails. Any other combination returns true without reading SN, including unknown packs, level
 * numbers outside 1 to 25, and zero or negative arguments. The class keeps no state, so every
 * instance gives the same answer for the same arguments.
 */
package com.teldatec.flux2.util;

public class SecCheck {

    // only every fifth level is checked against its checksum, all others pass
    public boolean secCheckPlease(int levelnumber, int levelpack, int SN) {
        // The outer switch picks the pack. A pack outside 1 to 25 matches no case and goes
        // straight to the final return true.
        switch (levelpack) {
            case 1:
                // For pack 1, levels 1 to 4 return true explicitly, which is the same result as
                // having no case at all. For example, level 5 with SN 2924 gives true and with
                // 2925 gives false. Level 7 has no case and ends up true.
                switch (levelnumber) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return SN == 2924;
                    case 10:
                        // Levels 10 and 15 expect the same value. Each case is compared on its
                        // own, so the repeat does not tie the two levels together.
                        return SN == 3060;
                    case 15:
                        return SN == 3060;
                    case 20:
                        return SN == 2856;
                    case 25:
                        return SN == 2907;
                }
                // Reached only for a level with no case in this pack. It leads to the final return
                // true, as do the breaks after every other pack.
                break;
            // Pack 2 has the same layout as pack 1. For example, level 25 with SN 2958 returns
            // true; level 10 expects that same value.
            case 2:
                switch (levelnumber) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return SN == 3043;
                    case 10:
                        return SN == 2958;
                    case 15:
                        return SN == 2856;
                    case 20:
                        return SN == 2992;
                    case 25:
                        return SN == 2958;
                }
                break;
            // Pack 3 follows the same layout. For example, level 25 passes only with SN 3196, and
            // levels 5 and 15 share one expected value.
            case 3:
                switch (levelnumber) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return SN == 2924;
                    case 10:
                        return SN == 2975;
                    case 15:
                        return SN == 2924;
                    case 20:
                        return SN == 2907;
                    case 25:
                        return SN == 3196;
                }
                break;
            // Pack 4 follows the same layout. Levels 20 and 25 both expect 2941, so the same SN
            // passes both.
            case 4:
                switch (levelnumber) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return SN == 2992;
                    case 10:
                        return SN == 3009;
                    case 15:
                        return SN == 3026;
                    case 20:
                        return SN == 2941;
                    case 25:
                        return SN == 2941;
                }
                break;
            // Pack 5 is the last pack with explicit cases for levels 1 to 4. For example, level 5
            // needs SN 3128.
            case 5:
                switch (levelnumber) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return SN == 3128;
                    case 10:
                        return SN == 2856;
                    case 15:
                        return SN == 2958;
                    case 20:
                        return SN == 2992;
                    case 25:
                        return SN == 3111;
                }
                break;
            // From here on only the five checked levels are listed. Levels 1 to 4 now reach the
            // break and still return true, so they behave as in packs 1 to 5. For example, pack 6
            // level 2 is true for any SN.
            case 6:
                switch (levelnumber) {
                    case 5:
                        return SN == 3621;
                    case 10:
                        return SN == 3672;
                    case 15:
                        return SN == 3434;
                    case 20:
                        return SN == 3723;
                    case 25:
                        return SN == 3400;
                }
                break;
            // Pack 7 has the same five checks. For example, level 10 passes only with SN 3451.
            case 7:
                switch (levelnumber) {
                    case 5:
                        return SN == 3587;
                    case 10:
                        return SN == 3451;
                    case 15:
                        return SN == 3536;
                    case 20:
                        return SN == 3502;
                    case 25:
                        return SN == 3485;
                }
                break;
            // In pack 8, levels 20 and 25 both expect 3519; level 15 needs 3502.
            case 8:
                switch (levelnumber) {
                    case 5:
                        return SN == 3451;
                    case 10:
                        return SN == 3434;
                    case 15:
                        return SN == 3502;
                    case 20:
                        return SN == 3519;
                    case 25:
                        return SN == 3519;
                }
                break;
            // Pack 9 has the same five checks. For example, level 25 passes only with SN 3298.
            case 9:
                switch (levelnumber) {
                    case 5:
                        return SN == 3468;
                    case 10:
                        return SN == 3519;
                    case 15:
                        return SN == 3553;
                    case 20:
                        return SN == 3570;
                    case 25:
                        return SN == 3298;
                }
                break;
            // Pack 10 has the same five checks. For example, level 5 passes only with SN 3553.
            case 10:
                switch (levelnumber) {
                    case 5:
                        return SN == 3553;
                    case 10:
                        return SN == 3536;
                    case 15:
                        return SN == 3587;
                    case 20:
                        return SN == 3400;
                    case 25:
                        return SN == 3621;
                }
                break;
            // In pack 11, levels 20 and 25 share 3842; level 10 needs 4114.
            case 11:
                switch (levelnumber) {
                    case 5:
                        return SN == 4012;
                    case 10:
                        return SN == 4114;
                    case 15:
                        return SN == 4063;
                    case 20:
                        return SN == 3842;
                    case 25:
                        return SN == 3842;
                }
                break;
            // Pack 12 has the same five checks. For example, level 10 passes only with SN 4148.
            case 12:
                switch (levelnumber) {
                    case 5:
                        return SN == 4097;
                    case 10:
                        return SN == 4148;
                    case 15:
                        return SN == 4114;
                    case 20:
                        return SN == 4080;
                    case 25:
                        return SN == 4063;
                }
                break;
            // In pack 13, levels 10 and 25 both expect 4097; level 5 needs 4335.
            case 13:
                switch (levelnumber) {
                    case 5:
                        return SN == 4335;
                    case 10:
                        return SN == 4097;
                    case 15:
                        return SN == 4131;
                    case 20:
                        return SN == 4080;
                    case 25:
                        return SN == 4097;
                }
                break;
            // Pack 14 has the same five checks. For example, level 20 passes only with SN 4250.
            case 14:
                switch (levelnumber) {
                    case 5:
                        return SN == 4063;
                    case 10:
                        return SN == 4097;
                    case 15:
                        return SN == 3961;
                    case 20:
                        return SN == 4250;
                    case 25:
                        return SN == 4165;
                }
                break;
            // Pack 15 has the same five checks. For example, level 25 passes only with SN 4318.
            case 15:
                switch (levelnumber) {
                    case 5:
                        return SN == 4199;
                    case 10:
                        return SN == 4165;
                    case 15:
                        return SN == 4029;
                    case 20:
                        return SN == 3927;
                    case 25:
                        return SN == 4318;
                }
                break;
            // Pack 16 has the same five checks. For example, level 20 passes only with SN 4896.
            case 16:
                switch (levelnumber) {
                    case 5:
                        return SN == 4760;
                    case 10:
                        return SN == 4505;
                    case 15:
                        return SN == 4641;
                    case 20:
                        return SN == 4896;
                    case 25:
                        return SN == 4692;
                }
                break;
            // Pack 17 has the same five checks. For example, level 10 passes only with SN 4284.
            case 17:
                switch (levelnumber) {
                    case 5:
                        return SN == 4828;
                    case 10:
                        return SN == 4284;
                    case 15:
                        return SN == 4913;
                    case 20:
                        return SN == 4811;
                    case 25:
                        return SN == 4675;
                }
                break;
            // In pack 18, levels 10 and 15 both expect 4828.
            case 18:
                switch (levelnumber) {
                    case 5:
                        return SN == 4726;
                    case 10:
                        return SN == 4828;
                    case 15:
                        return SN == 4828;
                    case 20:
                        return SN == 4794;
                    case 25:
                        return SN == 4641;
                }
                break;
            // Pack 19 has the same five checks. For example, level 15 passes only with SN 4539.
            case 19:
                switch (levelnumber) {
                    case 5:
                        return SN == 4862;
                    case 10:
                        return SN == 4760;
                    case 15:
                        return SN == 4539;
                    case 20:
                        return SN == 4573;
                    case 25:
                        return SN == 4811;
                }
                break;
            // In pack 20, levels 5 and 10 share 4845, and levels 20 and 25 share 4624.
            case 20:
                switch (levelnumber) {
                    case 5:
                        return SN == 4845;
                    case 10:
                        return SN == 4845;
                    case 15:
                        return SN == 4896;
                    case 20:
                        return SN == 4624;
                    case 25:
                        return SN == 4624;
                }
                break;
            // In pack 21, levels 5 and 20 both expect 5440; level 25 needs 5729.
            case 21:
                switch (levelnumber) {
                    case 5:
                        return SN == 5440;
                    case 10:
                        return SN == 5695;
                    case 15:
                        return SN == 5372;
                    case 20:
                        return SN == 5440;
                    case 25:
                        return SN == 5729;
                }
                break;
            // Pack 22 has the same five checks. For example, level 10 passes only with SN 5678.
            case 22:
                switch (levelnumber) {
                    case 5:
                        return SN == 5474;
                    case 10:
                        return SN == 5678;
                    case 15:
                        return SN == 5440;
                    case 20:
                        return SN == 5389;
                    case 25:
                        return SN == 5593;
                }
                break;
            // Pack 23 has the same five checks. For example, level 20 passes only with SN 5576.
            case 23:
                switch (levelnumber) {
                    case 5:
                        return SN == 5219;
                    case 10:
                        return SN == 5338;
                    case 15:
                        return SN == 5202;
                    case 20:
                        return SN == 5576;
                    case 25:
                        return SN == 5355;
                }
                break;
            // Pack 24 has the same five checks. For example, level 10 passes only with SN 5780.
            case 24:
                switch (levelnumber) {
                    case 5:
                        return SN == 5389;
                    case 10:
                        return SN == 5780;
                    case 15:
                        return SN == 5525;
                    case 20:
                        return SN == 5542;
                    case 25:
                        return SN == 5508;
                }
                break;
            // Pack 25 is the last pack with checks. For example, level 25 passes only with SN
            // 5678.
            case 25:
                switch (levelnumber) {
                    case 5:
                        return SN == 5542;
                    case 10:
                        return SN == 5440;
                    case 15:
                        return SN == 5576;
                    case 20:
                        return SN == 5610;
                    case 25:
                        return SN == 5678;
                }
                break;
        }
        // This is the default for any pack and level pair without an expected value, so a pack or
        // level with no case passes for any SN.
        return true;
    }
}
