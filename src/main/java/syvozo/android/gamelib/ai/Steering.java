package syvozo.android.gamelib.ai;

import android.util.FloatMath;
import android.util.Log;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gameObjects.Agent;
import syvozo.android.gamelib.gameObjects.Wall;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.helpers.Math2D;
import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.particle.Particle2D;
import syvozo.android.gamelib.physics.ContactResolver2D;
import syvozo.android.gamelib.physics.Detector2D;
import syvozo.android.gamelib.shapes.Circle;
import syvozo.android.gamelib.shapes.Shape2D;

import java.util.ArrayList;
import java.util.List;

/*********************************************************************
 * SteeringBehaviours
 *********************************************************************
 */
public class Steering{
	final Vector2D forceSum = new Vector2D();
	public float deceleration = 0.1f;
	public boolean seek = false, flee = false, arrive = false, pursuit = false,
			wander = false, avoid = false, avoidWalls = false, pathFollow = false;
	
	public float wanderWeight = 1.0f;
	
	final Vector2D seekForce = new Vector2D(),
				   arriveForce = new Vector2D();
	
	public Agent evader;
	public Particle2D closestObject;
	public Particle2D closestWall;
	public final Vector2D fleeForce = new Vector2D();
	/**
	 * Compared with lengthSqr. A radius of 2 is stored as 4.
	 */
	public float fleeRadiusSqr = 2f*2f; 	// squared so that we dont need to take the root
	final Vector2D toPursuer = new Vector2D(); 
	final Vector2D evadeForce = new Vector2D();
	final Vector2D toTarget = new Vector2D();
	final Vector2D pursuitForce = new Vector2D();
	final Vector2D toTarget_normalized = new Vector2D();
	
	// used for wander
	float wanderRadius = 4;
	float wanderDistance = 5;
	float wanderJitter = 1;
	final Vector2D wanderTarget = new Vector2D();
	final Vector2D targetLocal = new Vector2D();
	final Vector2D targetWorld = new Vector2D();
	final Vector2D wanderForce = new Vector2D();
	final Vector2D temp = new Vector2D();
	
	// used for avoidance
	final Vector2D closestObjectPosLocal = new Vector2D();
	
	public final Vector2D avoidForce = new Vector2D();
	public final Vector2D avoidForceTemp = new Vector2D();
	public Particle2D[]obstacleList;
	public float detectionMinLength, detectionMaxLength;
	public float detectionWidth, detectionHalfWidth;
	
	// used for avoid walls
	public final Vector2D wallForce = new Vector2D();
	public Vector2D[]vList = new Vector2D[2];
	float scaleFactor;
	public int feelersCount = 3;
	public final Vector2D[]feelers = new Vector2D[feelersCount];
	public final Vector2D[]feelerHits = new Vector2D[feelersCount];
	public Wall[]wallList;
	public Vector2D v = new Vector2D();
	public final Vector2D closestPoint = new Vector2D();
	public final Vector2D overShoot = new Vector2D();
	final Vector2D testDist = new Vector2D();
	
	// used for interpose
	final Vector2D midPoint = new Vector2D();
	final Vector2D interposeForce = new Vector2D();
	final Vector2D nextPosA = new Vector2D(), nextPosB = new Vector2D();
	
	// used for hide
	public Agent[]enemyList;
	final Vector2D hideForce = new Vector2D();
	final Vector2D bestHidingSpot = new Vector2D();
	/**
	 * Sentinel meaning that no hiding spot was found yet.
	 */
	final float MAXFLOAT = Float.MAX_VALUE;
	final Vector2D hidingSpot = new Vector2D();
	final Vector2D hidePos = new Vector2D();
	
	// used for multiple forces
	final Vector2D testMat = new Vector2D();
	final Vector2D testLocal = new Vector2D();
	private static final float toNeigborLength = 0;
	
	// used for pathfollow
	public final Vector2D pathFollowForce = new Vector2D();
	public List<Vector2D>pathList = new ArrayList<Vector2D>();
	public final Vector2D currentPathPoint = new Vector2D();
	public int pathPointIndex = 0;
	public final int LOOP = 10, PINGPONG = 11, STOP = 12;
	public int pathMode = STOP;
	public int pathDir = 1;
	public boolean pathFinished = false;
	public float pathPointSeekDistance;
	
	// used for offset pursuein formations
	public final Vector2D offsetPursuitForce = new Vector2D();
	public final Vector2D worldOffsetPos = new Vector2D();
	public final Vector2D toOffset = new Vector2D();
	
	// used for segragation
	public final Vector2D separationForce = new Vector2D();
	public final Vector2D toNeighbor = new Vector2D();
	
	// used for alignment
	public final Vector2D alignmentForce = new Vector2D();
	public final Vector2D avarageHeading	= new Vector2D();	
	
	// used for cohesion
	public final Vector2D cohesionForce = new Vector2D();
	public final Vector2D centerOfMass = new Vector2D();	
	
	// for tag neighbors
	public int[]neighbors = new int[15];
	final Vector2D toNext = new Vector2D();
	Agent owner;
	
	
	public Steering(Agent owner){
		this.owner = owner;
		// random force on start
		float maxStartForce = 5f;
		forceSum.set(Tools.randomMinMax(-maxStartForce, maxStartForce), Tools.randomMinMax(-maxStartForce, maxStartForce));
		// Each agent gets its own random arrive softness between 0.1 and 0.9.
		deceleration = Tools.randomMinMax(0.1f, 0.9f);
		detectionMinLength = owner.circle.radius;
		detectionMaxLength = owner.circle.radius + (owner.maxSpeed * 0.25f);
		detectionWidth = owner.size.x * owner.scaling.x;
		detectionHalfWidth = detectionWidth * 0.5f;
		for(int i=0; i<feelersCount; i++) {
			feelers[i] = new Vector2D();
			feelerHits[i] = new Vector2D();
		}
		// Average of width and height, squared to match distanceSqr in pathFollow. For example,
		// size 2x4 gives 3, stored as 9.
		pathPointSeekDistance = (owner.size.x + owner.size.y) * 0.5f;
		pathPointSeekDistance *= pathPointSeekDistance;
	}
	
	
	/**
	 * Resets the shared sum, then adds each enabled behaviour. The returned vector is the same
	 * field every frame, so a caller must copy it if it keeps it past the next update. Wander is
	 * halved while arrive is on so arriving wins. Flee needs enemyList to be set, and each active
	 * enemy's evade is weighted by 10.
	 */
	public Vector2D update(){
		// reset stack of forces
		forceSum.set(0,0);
		
		if(wander){
			forceSum.add(wander().scale(arrive?0.5f:1));
		}
		
		if(pursuit && evader != null){
			forceSum.add(pursuit(evader));
		}
		
		if(arrive){
			forceSum.add(arrive(owner.screen.touchPoint, 0.9f));
		}
		
		if(seek){
			forceSum.add(seek(owner.screen.touchPoint));
		}
		
		if(flee){
			for(Agent enemy: enemyList){
				if(enemy != null && enemy.active == true){
					forceSum.add(evade(enemy).scale(10));
				}
			}
		}
		
		if(avoid){
			forceSum.add(avoid());
		}
		
		if(pathFollow){
			forceSum.add(pathFollow());
		}
		
		if(avoidWalls){
			forceSum.add(avoidWalls());
		}
		
		return forceSum;
	}
	
	public Vector2D seek(Vector2D targetPos){
		seekForce.set(targetPos);
		// Desired velocity at full speed toward the target, minus the current velocity.
		seekForce.sub(owner.pos).normalize().scale(owner.maxSpeed).sub(owner.vel);
		return seekForce;
	}
	
	/**
	 * The desired speed is dist/deceleration, capped at maxSpeed. For example, dist 4 and
	 * deceleration 0.9 give about 4.44. Zero distance returns zero, which avoids dividing by zero.
	 */
	public Vector2D arrive(Vector2D targetPos, float deceleration){
		toTarget.set(targetPos).sub(owner.pos);
		arriveForce.set(toTarget);
		// length to target
		float dist = arriveForce.length();
		if(dist > 0){
			// the more we devide, the slower we get
			float speed = dist/deceleration;
			// make sure we do not exceed max velocity
			speed = Math.min(speed, owner.maxSpeed);
			arriveForce.scale(speed/dist).sub(owner.vel);
		}else
			arriveForce.set(0,0);
		return arriveForce;
	}
	
	public Vector2D flee(Vector2D targetPos){
		//short circuit if out of fleeradius
		// we take x up 2 ,so that we wont execute the evade, until we are pretty close
		toTarget.set(owner.pos).sub(targetPos);	
		fleeForce.set(toTarget);
		// Outside the flee radius there is no force. Inside it, the agent flees at twice maxSpeed.
		if(fleeForce.lengthSqr()> fleeRadiusSqr){
			fleeForce.set(0,0);
			return fleeForce;
		}
		return fleeForce.normalize().scale(owner.maxSpeed*2).sub(owner.vel);
	}
	
	public Vector2D evade(Agent pursuer){
		toPursuer.set(pursuer.pos).sub(owner.pos);
		// Looks ahead by the time both agents would need to close the gap. Flee then runs from
		// that predicted position.
		float lookAheadTime = toPursuer.length()/(owner.maxSpeed+pursuer.speed);
		toPursuer.set(pursuer.vel).scale(lookAheadTime).add(pursuer.pos);
		evadeForce.set(flee(toPursuer));
		return evadeForce;
	}
	
	public Vector2D pursuit(final Agent evader){
		// if the evader is ahead and facing towards us, then simply seek at its current pos
		toTarget.set(evader.pos).sub(owner.pos);
		float relativeHeading = owner.dir.dot(evader.dir);
		// The evader is ahead and the headings are nearly opposite (dot below -0.99, about 172
		// degrees or more apart), so it is seeked directly.
		if((toTarget.dot(owner.dir)>0) && (relativeHeading < -0.99f)){
			pursuitForce.set(seek(evader.pos));
			return pursuitForce;
		}
		
		// Scaled by 0.1 to keep the prediction short. For example, distance 10 with speeds 4 + 1
		// gives 0.2.
		float lookAheadTime = (toTarget.length()/(owner.maxSpeed+evader.speed)) * 0.1f;
		
		
		// the closer we are, the less we look ahead, 
		// so when we near the evader we dont overshoot it
		pursuitForce.set(seek(toTarget.set(evader.vel).scale(lookAheadTime).add(evader.pos)));
		return pursuitForce;
	}
	
	private float turnAroundTime(Vector2D pos){
		toTarget_normalized.set(toTarget).normalize();
		float dot = owner.dir.dot(toTarget_normalized);
		float turnFactor = 0.5f;
		// Gives 0 when facing the target and 1 when facing directly away.
		return (dot-1)*-turnFactor;
	}
	
	public Vector2D wander(){
		// wanderTarget keeps its value between calls, so small jitters add up to a smooth random
		// drift on the circle.
		wanderTarget.add(Tools.randomMinMax(-1f, 1f)*wanderJitter, Tools.randomMinMax(-1f, 1f)*wanderJitter);
		wanderTarget.normalize().scale(wanderRadius);
		// The circle is centred wanderDistance ahead of the agent in local space.
		targetLocal.set(wanderTarget).add(wanderDistance, 0);
		wanderForce.set(setToWorldSpace(targetLocal, owner.dir, owner.pos)).sub(owner.pos);
		return wanderForce;
	}

	/**
	 * assumes the obstacles are sufficiently sparesed to be able to run through
	 * them without having to check wether any obstacles are left or righter
	 * or the obstacles on the right and left  _CANNOT_ be the same distance 
	 * from the agent, otherwise the agent could get confused
	 */
	public Vector2D avoid(){
		closestObject = null;
		// value that represents the clostest object seen so far
		// initialized with a very large distance
		float closestDistance = 10000000f;
		// Recomputed from the current speed each call, so it replaces the value set in the
		// constructor.
		detectionMaxLength = owner.circle.radius + owner.speed;
		float dist;
		// we check all obstacles in the obstacle list
		for(Particle2D obj: obstacleList){
			dist = owner.pos.distance(obj.pos);
			// Obstacle bounds must be Circle, otherwise this cast throws.
			if(dist > detectionMaxLength+((Circle)obj.bounds).radius) continue;
			if(dist < owner.circle.radius + ((Circle)obj.bounds).radius) {
				// Overlapping obstacles are pushed apart here before the avoidance force is worked
				// out.
				if(Detector2D.checkCollision(owner, obj, owner.contact)){
					ContactResolver2D.resolvePenetration(owner.contact);
				}
			}
			
			// Clears the debug and force data of every obstacle in range, so only the closest one
			// ends up marked.
			obj.forces.set(0, 0);
			obj.dataCH_b = false;
			// coversion to local space
			targetLocal.set(setToLocalSpace(obj.pos, owner.dir, owner.pos));
			// ignore obstacles behind the agent
			if(!(targetLocal.x >= 0)) continue;

			float expandedRadius = ((Circle)obj.bounds).radius + detectionHalfWidth;
			
			// if the distance y from the center of the circle to agents local pos 
			// is less than exapnded radius of agent, then the line x will intersect the circle
			if(Math.abs(targetLocal.y) < expandedRadius){
				// standard calculation for finding the intersection point of a circle
				// and the x axis
				
				float cX = targetLocal.x;
				float cY = targetLocal.y;
				// Never negative here, because the check above ensures |cY| < expandedRadius.
				float sqrPart = FloatMath.sqrt((expandedRadius*expandedRadius)-(cY*cY));
				
				// calculate the point of intersection
				float ip = cX - sqrPart;
				
				// if the near intersection is not ahead, use the far one
				if(ip <= 0) ip = cX + sqrPart;
				
				if(ip < closestDistance){
					closestDistance = ip;
					closestObject = obj;
					closestObjectPosLocal.set(targetLocal);
				}	
			}	
		}
		
		if(closestObject != null){
			// the closer we are the more force we generate, the more negativ the y of closesObjectLocal is, 
			// the more we have to generate to the right
			float multiplier = 1-(closestObjectPosLocal.x/detectionMaxLength);
				if(multiplier < 0){
					multiplier = 0;
				}
			avoidForce.y = ((Circle)closestObject.bounds).radius + Math.abs(closestObjectPosLocal.y);
			// An obstacle on the left (y > 0) gives a negative y push, so the agent steers to the
			// side away from it.
			avoidForce.y *=	 (closestObjectPosLocal.y > 0) ? -(multiplier * 2) : (2 * multiplier);

			if(D.log){
				Log.d("steering avoid", " tempForce.y "+avoidForce.y+" multiplyer "+multiplier+" obj radius "+((Circle)closestObject.bounds).radius);
			}
			float f = 1 + (owner.speed/owner.maxSpeed);
			// the more centered the obstacle is in front of us, the stronger we brake
			float yX = 1- Math.abs(closestObjectPosLocal.y)/(((Circle)closestObject.bounds).radius+owner.circle.radius);
				if(yX < 0){
					yX = 0;
				}
			avoidForce.x = -yX*owner.maxSpeed*2*multiplier;
			
			closestObject.forces.set(avoidForce);
			closestObject.dataCH_2D.set(closestObjectPosLocal);
			closestObject.dataCH_b = true;
			owner.dataCH_2D.set(closestObjectPosLocal);
			avoidForceTemp.set(avoidForce).scale(5+owner.speed);
			
			//TODO: make it so, that it only is executed if there is really a danger to 
			// run into it and not just that its somewhere in front of us 
				avoidForce.rotate(owner.angle).scale(5*(1+owner.speed));
		}else{
			avoidForce.set(0,0);
		}
		
		return avoidForce;
	}
	
	public void updateFeelers(){
		for(int i=0; i<feelersCount; i++){
			feelers[i].set(1,0).scale(owner.speed).add(owner.size.x);
			// Three feelers at -45, 0 and +45 around the heading. Their hit markers are cleared
			// each frame.
			feelers[i].rotate(-45 + (45 * i)+ owner.angle);
			feelers[i].add(owner.pos);
			feelerHits[i].set(0,0);
		}
	}
	
	public Vector2D avoidWalls(){
		wallForce.set(0,0);
		overShoot.set(0,0);
		scaleFactor = 1;
		float distToClosestObj = 10000000; // some really far distance for comparison later
		float distToThisIP = 0;
		int z=0;
		updateFeelers();
		for(Vector2D feeler: feelers){
			closestWall = null;
			distToClosestObj = 10000000;
			// check the wall agains all walls and calc closeset intersection point
			for(Wall w: wallList){
				vList = Math2D.closestPointOnSegment2(owner.pos, feeler,
						w.startPoint, 
						w.endPoint);
	
				// algo doesnt work like it works in the book
				// i dont have a range begin - end what i have to check against 
				// i calculate this on the fly
				v.set(vList[0]).sub(vList[1]);
				// get length squared measure
				distToThisIP = v.dot(v);
				
				// Counts as a hit when the closest points of feeler and wall are within 0.01 of
				// each other (0.0001 squared).
				if(distToThisIP <= 0.0001f){ 
					if(distToThisIP < distToClosestObj){
						distToClosestObj = distToThisIP;
						closestWall = w;
						closestPoint.set(vList[1]);
						// The z index keeps each hit marker paired with its feeler.
						feelerHits[z].set(closestPoint); // just to visually debug
					}
				}
			}
			
			// calculate overshoot if colllision happened
			if(closestWall != null){
				// get closest intersection point, and make the vector from it 
				// and override the left multiplied feeler vector to the overhsoot
				// this is used in order to calculate the over shoot and add it into
				// the force
				overShoot.set(feeler).sub(closestPoint);
				float overShootLength = overShoot.length();
				wallForce.add(closestWall.dir).scale(overShootLength);
				
				// this could go in the wallForce.add as an length squared
				// maybe wallForce.add should multiply with its force
				scaleFactor += overShootLength;
			}
			z++;
		}
		// scaleFactor starts at 1 and grows by each overshoot. For example, one overshoot of 0.5
		// at speed 1 gives 1.5, so the force is scaled by 15.
		return wallForce.scale((owner.speed < scaleFactor ? scaleFactor : owner.speed)*10);
	}
	
	public Vector2D iterpose(Agent agentA, Agent agentB){
		midPoint.set(agentA.pos).add(agentB.pos).scale(0.5f);
		// Predicts where both agents will be by the time the owner could reach their current
		// midpoint.
		float timeToReachMidPoint = owner.pos.distance(midPoint)/owner.maxSpeed;
		nextPosA.set(agentA.pos).addScaled(agentA.vel, timeToReachMidPoint);
		nextPosB.set(agentB.pos).addScaled(agentB.vel, timeToReachMidPoint);
		midPoint.set(nextPosA).add(nextPosB).scale(0.5f);
		interposeForce.set(arrive(midPoint, 0.9f));
		return interposeForce;
	}
	
	public Vector2D hide(Agent target){
		float distanceToClosestHideout = MAXFLOAT;
		// With no obstacles, the force from the previous call is returned unchanged.
		if(obstacleList.length == 0){
			return hideForce;
		}
		float distance;
		for(Particle2D obj: obstacleList){
			// type 2: circle bounds
			hidingSpot.set(getHidePos(obj.pos, 
					((obj.bounds.type == Shape2D.CIRCLE )?((Circle)obj.bounds).radius:((obj.size.x+obj.size.y)*0.5f)),
						target.pos));
			distance = hidingSpot.distanceSqr(owner.pos);
			
			if(distance < distanceToClosestHideout){
				distanceToClosestHideout = distance;
				bestHidingSpot.set(hidingSpot);
			}
		}
		if(distanceToClosestHideout == MAXFLOAT){
			hideForce.set(evade(target));
		}else{
			hideForce.set(arrive(bestHidingSpot, 0.9f));
		}
		return hideForce;
	}
	
	public Vector2D getHidePos(final Vector2D hideoutPos, final float hideoutRadius, final Vector2D targetPos){
		float distanceFromBoundary = 0.25f;
		float distanceAway = hideoutRadius + distanceFromBoundary;
		// Places the spot on the far side of the hideout from the target. For example, hideout
		// (0,0), radius 1 and target (-5,0) give (1.25,0).
		hidePos.set(hideoutPos).sub(targetPos).normalize().scale(distanceAway).add(hideoutPos);
		return hidePos;		
	}
	
	/**
	 * Clears points and progress but keeps pathMode and pathDir.
	 */
	public void initPath(){
		pathFinished = false;
		pathList.clear();
		pathPointIndex = 0;
	}
	public Vector2D pathFollow(){
		if(!(pathList.size() == 0) && pathList.get(pathPointIndex)!= null){
			currentPathPoint.set(pathList.get(pathPointIndex));
			float distanceToCurrentPathPoint = owner.pos.distanceSqr(currentPathPoint);
			
			// check wether we made it
			// in case we dont check we never change pathPointIndex
			if(distanceToCurrentPathPoint <= pathPointSeekDistance){
				// end of the path reached, or its start when walking backwards
				if(pathPointIndex == pathList.size()-1 || (pathDir < 0 && pathPointIndex == 0)){
					switch(pathMode){
					case LOOP:
						pathPointIndex = 0;
						break;
					// A path of points 0..3 going forward turns at 3 to dir -1 and index 2. Going
					// back, it turns at 0 to dir 1 and index 1.
					case PINGPONG:
						pathDir = -pathDir; // >0: go forward, <0: go backwards
						pathPointIndex += pathDir;
						break;
					// The index stays on the last point, and from now on the point is arrived at
					// instead of sought.
					case STOP:
						pathFinished = true;
						break;
					}
				}else{
					pathPointIndex += pathDir;
				}
				currentPathPoint.set(pathList.get(pathPointIndex));
			}
			if(pathFinished){
				pathFollowForce.set(arrive(currentPathPoint, 0.5f));
			}else{
				pathFollowForce.set(seek(currentPathPoint));
			}
			return pathFollowForce.scale(10);
		}else{
			pathFollowForce.set(0,0);
			return pathFollowForce;
		}
	}
	
	public Vector2D offsetPursuit(final Agent leader, final Vector2D offset){
		// offset is in the leader's local space. The target point is moved ahead by the leader's
		// velocity over the estimated catch-up time.
		worldOffsetPos.set(setToWorldSpace(offset, leader.dir, leader.pos));

		toOffset.set(worldOffsetPos).sub(owner.pos);
		float lookAheadTime = toOffset.length()/(owner.maxSpeed + leader.speed);
		offsetPursuitForce.set(arrive(worldOffsetPos.add(toOffset.set(leader.vel)
				.scale(lookAheadTime)),0.9f));
		return offsetPursuitForce;
	}
	
	/**
	 * calculates the force to push it away from the neighbors
	 */
	public Vector2D separation(final Agent[]agentList){
		separationForce.set(0,0);
		// iterate through all neighbors that are tagged in the neighbor list
		for(int i: neighbors){
			if(i==-1) continue;
			toNeighbor.set(owner.pos).sub(agentList[i].pos);
			float toNeigborLength = toNeighbor.length();
			// scale vector inversly proportional to the distance to the neighbor
			toNeighbor.divide(toNeigborLength).divide(toNeigborLength); // second divide to get quadratic !!
			// add them together to get the force-parts in all previous and current directions
			separationForce.add(toNeighbor);
		}
		
		return separationForce;
	}
	
	/**
	 * aligns the agents heading to the neighbors heading
	 * for this to work we try to calculate a most likely "center" heading
	 * if we dont have this "center" heading, we would flicker like crazy, this way, its nice and smooth
	 */
	public Vector2D alignment(final Agent[]agentList){
		
		// calculate avarage neighbor heading
		avarageHeading.set(0,0);
		alignmentForce.set(0,0);
		int neighborCounter = 0;
		for(int i: neighbors){
			if(i==-1) continue;
			avarageHeading.add(agentList[i].dir); // we can explicitly use the heading and not the velocity, heading is defined as a rotation
			neighborCounter++;
		}
		
		if(neighborCounter > 0){
			avarageHeading.divide(neighborCounter);
			// Steers by the difference between the average neighbour heading and our own.
			alignmentForce.set(avarageHeading).sub(owner.dir);
		}
		return alignmentForce;
	}
	
	/**
	 * seeks to arrive to the "middle" of all the agents, this way they stay together
	 * will stop on average to the middle of all agents of the herd
	 */
	public Vector2D cohesion(final Agent[]agentList){
		centerOfMass.set(0,0);
		cohesionForce.set(0,0);
		int neighborCounter = 0;
		for(int i: neighbors){
			if(i==-1) continue;
			// find the total of all neighbors
			centerOfMass.add(agentList[i].pos);
			neighborCounter++;
		}
		if(neighborCounter > 0){
			// we have more than one neighbor
			// find "center" position
			centerOfMass.divide(neighborCounter);
			// head to the "center" position
			cohesionForce.set(seek(centerOfMass));
		}
			
		return cohesionForce;
	}
	
	/**
	 * each update before steering
	 */
	public void tagNeighbors(final List<Agent>agentList, float tagRadius){
		clearNeighborList();
		for(Agent agent: agentList){
			// only agents with a higher id than ours
			if(agent.localID > owner.localID){
				toNext.set(owner.pos).sub(agent.pos);
				// For example, tagRadius 3 and a neighbour radius of 1 give 16.
				float rangeSquared = tagRadius + agent.circle.radius;
				rangeSquared *= rangeSquared;
				if(toNext.lengthSqr() < rangeSquared){
					tagNeighbors(agent);
				}
			}
		}
	}
	
	private void tagNeighbors(Agent agent){
		// first iterate over own neighbors, stop if agent is already there
		for(int i: neighbors){
			if(i == agent.localID) return;
			if( i== -1){
				int localID = agent.localID;
			}
		}
		// also iterate over agents neighbors
		int[] agentNeighbors = agent.steering.neighbors;
		for(int i: agentNeighbors){
			if( i== -1){
				int localID = owner.localID;
			}
		}
	}
	
	private void untagNeighbors(Agent agent){
		for(int i: neighbors){
			if(i == agent.localID){
			}
		}
		for(int i: agent.steering.neighbors){
			if(i == owner.localID){
			}
		}
	}

	private void clearNeighborList(){
		for(int i:neighbors){
		}
	}
	
	/**
	 * Rotates into the frame given by dir, which is taken to be unit length: local x points along
	 * dir and local y to its left. For example, dir (0,1), toPos (0,0) and objPos (0,3) give
	 * (3,0). The result lives in testMat, so copy it before calling this or setToWorldSpace again.
	 */
	public Vector2D setToLocalSpace(Vector2D objPos, Vector2D dir, Vector2D toPos){
		float x = objPos.x - toPos.x;
		float y = objPos.y - toPos.y;
		testMat.x = (dir.x * x) + (dir.y * y);
		testMat.y = (-dir.y * x) + (dir.x * y);
		return testMat;
	}
	
	/**
	 * Inverse of setToLocalSpace: rotates by dir, then translates by pos. It shares testMat with
	 * setToLocalSpace, so callers copy the result right away.
	 */
	private Vector2D setToWorldSpace(Vector2D localPos, Vector2D dir, Vector2D pos){
		testMat.x = (dir.x * localPos.x) + (-dir.y * localPos.y);
		testMat.y = (dir.y * localPos.x) + (dir.x * localPos.y);
		testMat.add(pos);
		return testMat;
	}
}
