/*
 * Marker component with no fields; only its presence on an entity counts.
 */
package com.ng.ecs.component;

import com.badlogic.ashley.core.Component;

public class HealthComponent implements Component {
}
