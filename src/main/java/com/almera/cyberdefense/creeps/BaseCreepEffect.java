package com.almera.cyberdefense.creeps;

/**
 * Shared state of a creep effect: it ages with each step and dies once past maxAge, after which
 * BaseCreep drops it. An effect with NO_MAX_AGE lives until it is killed.
 */
public abstract class BaseCreepEffect implements CreepEffect {
	protected int maxAge = NO_MAX_AGE;
	protected int age;
	protected boolean alive = true;
	protected transient Creep parent;

	public int getAge() {
		return age;
	}

	public int getMaxAge() {
		return maxAge;
	}

	public float getAgeFraction() {
		if (maxAge == NO_MAX_AGE) {
			return 0;
		}
		return (float)age / (float)maxAge;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public boolean isAlive() {
		return alive;
	}

	public void step(int milliseconds) {
		age += milliseconds;
		if (maxAge != NO_MAX_AGE && age > maxAge) {
			alive = false;
		}
	}

	public void setParent(Creep creep) {
		this.parent = creep;
	}
}
