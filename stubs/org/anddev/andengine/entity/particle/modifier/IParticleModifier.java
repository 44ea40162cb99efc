// Stand-in for the AndEngine GLES1 engine: changes particles over their life (particles are not simulated here).
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
