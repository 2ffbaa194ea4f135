package com.almera.cyberdefense.dynamics;

import android.graphics.PointF;

public class NewtonianObject implements DynamicObject {
	protected PointF position = new PointF();
	protected float mass = 1;
	protected PointF velocity = new PointF();
	protected PointF force = new PointF();
	
	/**
	 * Scratch vector reused by applyImpulse and applyLawsOfMotion so that stepping allocates
	 * nothing.
	 */
	private PointF dv = new PointF();

	@Override
	public PointF getPosition() {
		return position;
	}

	@Override
	public void setPosition(PointF position) {
		// Stores the caller's PointF itself, so later changes to that point move this object too.
		this.position = position;
	}

	@Override
	public float getMass() {
		return mass;
	}

	@Override
	public void setMass(float mass) {
		this.mass = mass;
	}

	@Override
	public PointF getVelocity() {
		return velocity;
	}

	@Override
	public void setVelocity(PointF velocity) {
		this.velocity = velocity;
	}

	@Override
	public PointF getForce() {
		return force;
	}

	@Override
	public void setForce(PointF force) {
		this.force = force;
	}

	@Override
	public void addForce(PointF force) {
		this.force.offset(force.x, force.y);
	}

	@Override
	public void applyImpulse(PointF impulse) {
		// With zero mass the impulse replaces the velocity outright instead of dividing by zero.
		if (mass == 0) {
			velocity.set(impulse.x, impulse.y);
		} else {
			// dV = J / M
			dv.set(impulse.x, impulse.y);
			dv.x /= mass;
			dv.y /= mass;
			velocity.offset(dv.x, dv.y);
		}
	}

	@Override
	public void applyLawsOfMotion(float elapsedTime) {
		// dV = (F / M) * t
		dv.set(force.x, force.y);
		// Velocity changes first and the new velocity then moves the position; with force 2, mass
		// 1 and 0.5 s, velocity grows by 1 before the move. As in applyImpulse, zero mass divides
		// by nothing: a force then leaves the velocity as it is.
		if (mass != 0) {
			dv.x *= elapsedTime / mass;
			dv.y *= elapsedTime / mass;
			velocity.offset(dv.x, dv.y);
		}
		position.set(position.x + (velocity.x * elapsedTime),  position.y + (velocity.y * elapsedTime));		
	}

	/**
	 * Milliseconds become seconds, so 250 ms steps by 0.25.
	 */
	public void applyLawsOfMotion(int milliseconds) {
		applyLawsOfMotion(milliseconds / 1000.0f);
	}

}
