/*
 * Reads levels.txt into four parallel arrays indexed by level, each entry being one grid's list of
 * cell numbers. loadLevelData must run before any array is read.
 */
package com.ng.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * The panels of each level: per level, the cell indexes taken in the small straight, small
 * staggered, big straight and big staggered grids that GameSceneManager lays out.
 */
public class LevelData {
    public static Array<Integer>[] smallStraight, smallStaggered, bigStraight, bigStaggered;

    /**
     * levels.txt has a line a level: the four grids' cells, separated by "|", each a list of
     * numbers separated by spaces.
     */
    @SuppressWarnings("unchecked")
    public static void loadLevelData() {
        // trim drops a final newline so that no empty last level is made; a leftover carriage
        // return at a line end is removed later by the cell trim.
        String[] levels = Gdx.files.internal("levels.txt").readString().trim().split("\n");
        smallStraight = new Array[levels.length];
        smallStaggered = new Array[levels.length];
        bigStraight = new Array[levels.length];
        bigStaggered = new Array[levels.length];
        for (int i = 0; i < levels.length; i++) {
            // A limit of -1 keeps empty trailing fields, so a line ending in "|" still has four
            // grids. A line with fewer than three bars throws ArrayIndexOutOfBoundsException.
            String[] grids = levels[i].split("\\|", -1);
            smallStraight[i] = cells(grids[0]);
            smallStaggered[i] = cells(grids[1]);
            bigStraight[i] = cells(grids[2]);
            bigStaggered[i] = cells(grids[3]);
        }
    }

    private static Array<Integer> cells(String grid) {
        Array<Integer> cells = new Array<>();
        // Splitting on runs of spaces and skipping empty pieces gives an empty list for an empty
        // grid, and " 3  7 " gives [3, 7]. A piece that is not a number throws
        // NumberFormatException.
        for (String cell : grid.trim().split(" +")) {
            if (!cell.isEmpty()) {
                cells.add(Integer.valueOf(cell));
            }
        }
        return cells;
    }
}
