/*
 * Slot cost source for the soft-role assignment strategy; it returns 0.1 for every member and slot
 * number, so all slots cost the same.
 */
package com.ng.ai.formation;

import com.badlogic.gdx.ai.fma.FormationMember;
import com.badlogic.gdx.ai.fma.SoftRoleSlotAssignmentStrategy;
import com.badlogic.gdx.math.Vector2;

public class DistanceSlotCostProvider implements SoftRoleSlotAssignmentStrategy.SlotCostProvider<Vector2> {
    @Override
    public float getCost(FormationMember<Vector2> member, int slotNumber) {
        return 0.1f;
    }
}
