package com.ng.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * The panels of each level: per level, the cell indexes taken in the small straight, small
 * staggered, big straight and big staggered grids that GameSceneManager lays out.
 */
public class LevelData {
    public static Array<Integer>[] array_four, array_five, array_eight, array_ten;

    /**
     * levels.txt has a line a level: the four grids' cells, separated by "|", each a list of
     * numbers separated by spaces.
     */
    @SuppressWarnings("unchecked")
    public static void loadLevelData() {
        String[] levels = Gdx.files.internal("levels.txt").readString().trim().split("\n");
        array_four = new Array[levels.length];
        array_five = new Array[levels.length];
        array_eight = new Array[levels.length];
        array_ten = new Array[levels.length];
        for (int i = 0; i < levels.length; i++) {
            String[] grids = levels[i].split("\\|", -1);
            array_four[i] = cells(grids[0]);
            array_five[i] = cells(grids[1]);
            array_eight[i] = cells(grids[2]);
            array_ten[i] = cells(grids[3]);
        }
    }

    private static Array<Integer> cells(String grid) {
        Array<Integer> cells = new Array<>();
        for (String cell : grid.trim().split(" +")) {
            if (!cell.isEmpty()) {
                cells.add(Integer.valueOf(cell));
            }
        }
        return cells;
    }
}
