/*
 * Stacks two views of the input in the same way whatever useTexCoords is. The top shows the image
 * shifted by 0.2, and the bottom shows it mirrored in s with the optional effect. They fade
 * linearly between t 0.4 and 0.6.
 */
package app.filter.blend;

public class TopBottomBlend extends BlendBase {

    /**
     * Java still runs BlendBase() implicitly, so className and blur are set.
     */
    public TopBottomBlend() {
    }

    @Override
    public String getShaderCode() {
        StringBuilder sb= new StringBuilder();
        sb.append("float s=coordX;\n");
        sb.append("float t=coordY;\n");
        sb.append("if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n");
        sb.append("else if(t>0.6){texel = texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;");
        sb.append(applyEffect?" texel=effect(texel);":"");
        sb.append(" }\n");
        sb.append("else{vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;");
        sb.append(" vec3 t2=texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;");
        sb.append(applyEffect?"t2=effect(t2);":"");
        // t 0.4 gives param 0 and t 0.5 gives 0.5.
        sb.append("float param= (t-0.4)/0.2;");
        sb.append(" texel= mix(t1,t2,param);");
        sb.append(" }\n");
        return sb.toString();
    }
}
