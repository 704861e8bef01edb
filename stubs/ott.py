"""Stand-in for the video platform's OTT API that the content framework (ag/srdxp) and the app call before the
player: the player setting of a content (GET .../api/v2/content/<id>/player-setting, the player config JSON) and
the access token (POST checkaccess, POST check-access, POST contents/<id>/check-access -> {"data": token}).
Contents are the entries of data/ott/contents.json ({"<id>": {"isFree": bool, "playerSetting": {...}}}); a
content that is not free needs an Authorization header, else access is refused (403)."""
import secrets, time
from common import Backend, reply_json, not_found


class Ott(Backend):
    name = 'ott'

    def contents(self):
        return self.load('contents.json', {})

    def player_setting(self, req, cid):
        c = self.contents().get(cid)
        return reply_json(c['playerSetting']) if c and 'playerSetting' in c else not_found('no content ' + cid)

    def check_access(self, req, cid=None):
        body = req.json({}) or {}
        cid = cid or str(body.get('contentId', ''))
        c = self.contents().get(cid)
        if c is None:
            return not_found('no content ' + cid)
        auth = req.headers.get('Authorization') or req.headers.get('authorization')
        if not c.get('isFree') and not auth:
            return reply_json({'error': {'code': 403, 'message': 'no access to ' + cid}}, 403)
        return reply_json({'data': '%s.%d.%s' % (cid, int(time.time()) + 3600, secrets.token_hex(8))})

    routes = [('GET', r'content/([^/]+)/player-setting$', player_setting),
              ('POST', r'contents/([^/]+)/check-access$', check_access),
              ('POST', r'check-?access$', check_access)]
