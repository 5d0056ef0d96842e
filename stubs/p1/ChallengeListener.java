// Stands in for the captcha SDK's listener: how the challenge ends.
package p1;

import java.io.Serializable;

public interface ChallengeListener extends Serializable {
    void success(String token);

    void error();

    void cancel();
}
