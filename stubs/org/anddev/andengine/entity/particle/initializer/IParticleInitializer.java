// Stand-in for the AndEngine GLES1 engine: sets up each new particle (particles are not simulated here).
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
