/*
 * Writes each particle's vertex data into a float array interleaved per vertex as position, color,
 * then texture coordinates, and at construction fills the shared quad index buffer. writeToBuffer
 * makes three passes over the same particle, each starting at its attribute's offset and stepping
 * one full vertex stride per point, then leaves bufferIndex at the start of the next particle.
 * BRay resets bufferIndex at each batch start and copies the first bufferIndex floats when it
 * flushes.
 */
package syvozo.android.gamelib.renderer;

import syvozo.android.gamelib.helpers.Vector2D;
import syvozo.android.gamelib.helpers.Vector4D;
import syvozo.android.gamelib.particle.Particle;

public class BRayBuffer {

	float x1;
	float y1;
	float x2;
	float y2;
	float x3;
	float y3;
	float x4;
	float y4;
	float halfWidth;
	float halfHeight;

	int bufferOffset;
	int vertexOffset;
	int colorSize = 4;
	int texCoordsSize = 2;
	int colorOffset;
	int texCoordsOffset;

	int bufferTemp;
	public float globalAlpha = 1.0f;
	public float globalIntensity = 1.0f;

	final Vector4D tintBuffer = new Vector4D();

	int bufferIndex;

	final float[] verticesBuffer;

	final short[] indicesRect;

	BRay bRay;

	int maxObjects;

	int objCounter;

	public BRayBuffer(BRay bRay, int maxObjects) {
		this.bRay = bRay;
		this.maxObjects = maxObjects;
		bufferIndex = 0;
		objCounter = 0;
		// In 2D a vertex spans 2 position + 4 color + 2 texture floats = 8.
		vertexOffset = (bRay.dimType == BRay.r2D) ? BRayVertices.vertexSize_2D
				: BRayVertices.vertexSize_3D;
		texCoordsOffset = texCoordsSize;

		colorOffset = colorSize;
		// bufferOffset, 6 in 2D, is how far the position pass skips to reach the next vertex's
		// position.
		bufferOffset = colorOffset + texCoordsOffset; // offset for buffer index
		verticesBuffer = new float[maxObjects * vertexOffset * colorOffset
				* texCoordsOffset * 4];
		switch (bRay.polyType) {
		case BRay.QUAD:
		default:
			// 6 indices per quad in 2D and 3D, matching the step of 6 below. Indices 0,1,2,2,3,0
			// and then 4,5,6,6,7,4 and so on. The short cast wraps above 32767, but GL reads the
			// indices as unsigned shorts.
			indicesRect = new short[6 * maxObjects];
			int len = indicesRect.length;
			// two triangles per quad
			for (int i = 0, j = 0; i < len; i += 6, j += 4) {
				indicesRect[i] = (short) j;
				indicesRect[i + 1] = (short) (j + 1);
				indicesRect[i + 2] = (short) (j + 2);
				indicesRect[i + 3] = (short) (j + 2);
				indicesRect[i + 4] = (short) (j + 3);
				indicesRect[i + 5] = (short) j;
			}
			bRay.vertices.setIndices(indicesRect, 0, indicesRect.length);
			break;
		case BRay.POLY:
			indicesRect = new short[maxObjects * 3 * vertexOffset];
			break;
		}

	}

	public void writeToBuffer(Particle p) {
		// Traced for a 2D quad starting at 0: the position pass ends at 32, colors start at 2 and
		// texture coordinates at 6; the texture pass ends at 38 and subtracting 6 leaves 32, the
		// next particle's start.
		bufferTemp = bufferIndex;
		writeVertexBuffer(p);
		bufferIndex = (bufferTemp + vertexOffset); // offsets for next
		writeColorBuffer(p);
		bufferIndex = (bufferTemp + vertexOffset + colorOffset); // offsets for
																	// next
		writeTexCoordsBuffer(p);
		bufferIndex -= vertexOffset + colorOffset;
		objCounter++;
	}

	public void writeVertexBuffer(Particle p) {
		switch (p.shape.vertexType) {
		case 0:
			for (Vector2D v : p.shape.points) {
				verticesBuffer[bufferIndex++] = v.x;
				verticesBuffer[bufferIndex++] = v.y;
				bufferIndex += bufferOffset; // offsets to next vertex position
			}
			break;
		case 1:

			for (Vector2D v : p.shape.points) {
				verticesBuffer[bufferIndex++] = v.x;
				verticesBuffer[bufferIndex++] = v.y;
				verticesBuffer[bufferIndex++] = v.y;
				bufferIndex += bufferOffset; // offsets to next vertex position
			}
			break;
		}

	}

	public void writeColorBuffer(Particle p) {
		if (p.vertexColor) {
			for (Vector4D c : p.shape.color) {
				verticesBuffer[bufferIndex++] = c.r;
				verticesBuffer[bufferIndex++] = c.g;
				verticesBuffer[bufferIndex++] = c.b;
				verticesBuffer[bufferIndex++] = c.a;
				bufferIndex += vertexOffset + texCoordsOffset;
			}
		} else {
			tintBuffer.set(p.tint);
			// Scaling happens on tintBuffer, not on p.tint, and only for factors below 1: tint (1,
			// 0.5, 0.5, 1) at intensity 0.5 becomes (0.5, 0.25, 0.25, 1).
			if (globalIntensity < 1) {
				tintBuffer.r *= globalIntensity;
				tintBuffer.g *= globalIntensity;
				tintBuffer.b *= globalIntensity; // effects all sprites at once
			}
			if (globalAlpha < 1) {
				tintBuffer.a *= globalAlpha;
			}

			for (int c = 0; c < p.shape.points.length; c++) {
				verticesBuffer[bufferIndex++] = tintBuffer.r;
				verticesBuffer[bufferIndex++] = tintBuffer.g;
				verticesBuffer[bufferIndex++] = tintBuffer.b;
				verticesBuffer[bufferIndex++] = tintBuffer.a;
				bufferIndex += vertexOffset + texCoordsOffset;
			}
		}
	}

	public void writeTexCoordsBuffer(Particle p) {
		// without a texRegion only verticies and colors are buffered
		if (p.texRegion == null) {
			// Skips every point's texture slots so bufferIndex ends where the uv loop would have
			// left it.
			bufferIndex += p.shape.points.length * (texCoordsOffset + vertexOffset + colorOffset); 
		} else {
			for (Vector2D uv : p.shape.uvs) {
				verticesBuffer[bufferIndex++] = uv.x;
				verticesBuffer[bufferIndex++] = uv.y;
				bufferIndex += vertexOffset + colorOffset;
			}
		}
	}
}
